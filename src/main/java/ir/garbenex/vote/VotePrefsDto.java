/*
 * Holds one boolean vote preference as an immutable value that kotlinx.serialization can encode
 * and decode through VotePrefsDtoSerializer, which Companion.serializer() returns. Equality,
 * hashing and toString depend only on the vote field.
 */
package ir.garbenex.vote;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class VotePrefsDto {
    public final boolean vote;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final KSerializer<VotePrefsDto> serializer() {
            return VotePrefsDtoSerializer.INSTANCE;
        }
    }

    public VotePrefsDto(boolean vote) {
        this.vote = vote;
    }

    // Used by the generated serializer; bit 0 of seenFields is set when "vote" was read.
    public VotePrefsDto(int seenFields, boolean vote) {
        // If bit 0 is clear, as with seenFields 0 when the input had no vote element, the
        // missing-field exception is thrown before the field is assigned, because vote has no
        // default.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, VotePrefsDtoSerializer.INSTANCE.getDescriptor());
        }
        this.vote = vote;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof VotePrefsDto) && this.vote == ((VotePrefsDto) obj).vote;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // These are the same values Boolean.hashCode uses, so equal objects always hash equally.
        return this.vote ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "VotePrefsDto(vote=" + this.vote + ')';
    }
}
