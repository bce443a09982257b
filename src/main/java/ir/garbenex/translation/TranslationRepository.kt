package ir.garbenex.translation

import android.content.Context
import ir.tapsell.sdk.tpslak
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tachiyomi.core.common.util.lang.withIOContext

/**
 * Reactive store for the translation-progress payload: a StateFlow the UI collects.
 */
object TranslationRepository {
    /**
     * Null until the first successful refresh; only refresh writes it.
     */
    private val _state = MutableStateFlow<TranslationsDto?>(null)
    val state: StateFlow<TranslationsDto?> = _state.asStateFlow()

    /**
     * Fetch the translations payload on the IO dispatcher. Wrapped in [runCatching] so
     * failures get swallowed. A successful fetch is stored in [_state] and returned;
     * on failure the last stored value is returned (null at startup).
     */
    suspend fun refresh(request: tpslak = tpslak(18)): TranslationsDto? {
        // A result that is not a TranslationsDto throws on the cast, gets caught, and leaves the
        // stored value unchanged, so callers keep the previous payload.
        return runCatching { withIOContext { request.invoke() as TranslationsDto } }
            .onSuccess { _state.value = it }
            .getOrNull() ?: _state.value
    }

    /**
     * Loads the payload once for a screen opened before any refresh; with a stored payload it
     * returns that one without a call.
     */
    suspend fun warmUp(context: Context): TranslationsDto? = _state.value ?: refresh()
}
