/*
 * Hands callers the one shared IdResponse serializer through serializer().
 */
package ir.garbenex.sync;

import kotlinx.serialization.KSerializer;

public final class IdResponse$Companion {
    public final KSerializer<IdResponse> serializer() {
        return IdResponse$$serializer.INSTANCE;
    }
}
