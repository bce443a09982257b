/*
 * Returns the single shared AccessConfigDto$$serializer instance that kotlinx.serialization uses
 * for AccessConfigDto.
 */
package ir.garbenex.source.backend;

import kotlinx.serialization.KSerializer;

public final class AccessConfigDto$Companion {
    public final KSerializer<AccessConfigDto> serializer() {
        return AccessConfigDto$$serializer.INSTANCE;
    }
}
