/*
 * Hands callers the one shared OptInBody serializer through serializer() instead of creating a new
 * one each time.
 */
package ir.garbenex.supporter;

import kotlinx.serialization.KSerializer;

public final class OptInBody$Companion {
    public final KSerializer<OptInBody> serializer() {
        return OptInBody$$serializer.INSTANCE;
    }
}
