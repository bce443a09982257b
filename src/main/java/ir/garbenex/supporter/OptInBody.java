/*
 * Carries a single immutable boolean, show_on_supporter_wall, with equality, hashing and text form
 * based only on that field. One constructor is for direct use; the other takes the field mask from
 * the serializer and refuses input that lacked the field.
 */
package ir.garbenex.supporter;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class OptInBody {
    public static final OptInBody$Companion Companion = new OptInBody$Companion();
    public final boolean show_on_supporter_wall;

    public OptInBody(int i, boolean show_on_supporter_wall) {
        // Bit 0 must be set, meaning the field was present in the input: mask 0 from an empty
        // object throws the missing-field exception, while mask 1 passes.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, OptInBody$$serializer.INSTANCE.getDescriptor());
        }
        this.show_on_supporter_wall = show_on_supporter_wall;
    }

    public OptInBody(boolean show_on_supporter_wall) {
        this.show_on_supporter_wall = show_on_supporter_wall;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptInBody)) {
            return false;
        }
        return this.show_on_supporter_wall == ((OptInBody) obj).show_on_supporter_wall;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return this.show_on_supporter_wall ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "OptInBody(show_on_supporter_wall=" + this.show_on_supporter_wall + ")";
    }
}
