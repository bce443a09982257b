/*
 * Carries one immutable long id with value-based equality, hashing and text form. Its only
 * constructor takes the serializer's field mask, so a caller building one directly must pass a
 * mask with bit 0 set.
 */
package ir.garbenex.sync;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class IdResponse {
    public static final IdResponse$Companion Companion = new IdResponse$Companion();
    public final long id;

    public IdResponse(int i, long id) {
        // Mask 1 passes; mask 0, meaning id was missing from the input, throws the missing-field
        // exception.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, IdResponse$$serializer.INSTANCE.getDescriptor());
        }
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdResponse)) {
            return false;
        }
        return this.id == ((IdResponse) obj).id;
    }

    @Override
    public final int hashCode() {
        long value = this.id;
        // Folds the upper 32 bits into the lower ones, as Long.hashCode does: an id of 1L << 32
        // yields 1.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public final String toString() {
        long value = this.id;
        return "IdResponse(id=" + value + ")";
    }
}
