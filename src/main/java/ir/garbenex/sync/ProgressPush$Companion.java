/*
 * Hands callers the one shared ProgressPush serializer through serializer().
 */
package ir.garbenex.sync;

import kotlinx.serialization.KSerializer;

public final class ProgressPush$Companion {
    public final KSerializer<ProgressPush> serializer() {
        return ProgressPush$$serializer.INSTANCE;
    }
}
