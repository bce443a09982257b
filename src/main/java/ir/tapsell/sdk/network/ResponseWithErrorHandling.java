package ir.tapsell.sdk.network;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The subclass must extend this class directly with concrete type arguments, as shown below,
 * because the constructor reads E from the generic superclass.
 */
public abstract class ResponseWithErrorHandling<R,E> implements Callback<R> {
    /**
     * class should be declared like this:
     * class MyResponseCallBack extends ResponseWithErrorHandling<ReturnModelType,ErrorModelType>
     * if we assumed R = MyClass , E = ErrorClass
     * where MyClass is returnType of called function , and ErrorClass is what server return if it want to
     * return errors
     */

    public final Type errorType;

    public ResponseWithErrorHandling() {

        // Index 1 is E. If the superclass is not parameterized, for example a raw subclass, this
        // cast throws.
        errorType = ((ParameterizedType)getClass().getGenericSuperclass())
                .getActualTypeArguments()[1];
    }

    public abstract void onSuccess(R data);

    public abstract void onError(Throwable t);

    public abstract void onError(E errorData);

    @Override
    public final void onResponse(Call<R> call, Response<R> response) {
        try {
            if (response.isSuccessful()) {
                onSuccess(response.body());
            } else if (response.code() >= 400) {
                Gson gson = new Gson();
                E errorResponse =
                        gson.fromJson(response.errorBody().string(), errorType);
                onError(errorResponse);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            onError(t);
        }
    }

    @Override
    public final void onFailure(Call<R> call, Throwable t) {
        onError(t);
    }

}
