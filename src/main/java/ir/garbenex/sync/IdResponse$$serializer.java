/*
 * Converts IdResponse to and from any kotlinx.serialization format as a structure with one long
 * element named id. The static block creates the shared INSTANCE and its descriptor. deserialize
 * reads id either in declaration order or by looping over decoder-reported indexes, sets bit 0 of
 * a mask when id arrives, and gives the mask to IdResponse's constructor, which rejects input
 * where id was absent. serialize always writes id at index 0.
 */
package ir.garbenex.sync;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class IdResponse$$serializer implements GeneratedSerializer {
    public static final IdResponse$$serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{LongSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = getDescriptor();
        int seenFields = 0;
        long id = 0;
        boolean decoding = true;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // In the ordered path index 0 is read without lookup, so the mask is set to 1 directly.
        if (beginStructure.decodeSequentially()) {
            id = beginStructure.decodeLongElement(serialDescriptor, 0);
            seenFields = 1;
        } else {
            while (decoding) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                // -1 ends the structure; if id never arrived, id stays 0 but the mask stays 0 too,
                // so the constructor throws instead of returning an id of 0.
                if (decodeElementIndex == -1) {
                    decoding = false;
                } else if (decodeElementIndex == 0) {
                    id = beginStructure.decodeLongElement(serialDescriptor, 0);
                    seenFields |= 1;
                } else {
                    // Only index 0 exists in the descriptor, so any other index fails decoding.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        beginStructure.endStructure(serialDescriptor);
        return new IdResponse(seenFields, id);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        beginStructure.encodeLongElement(serialDescriptor, 0, ((IdResponse) obj).id);
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        IdResponse$$serializer idResponse$$serializer = new IdResponse$$serializer();
        INSTANCE = idResponse$$serializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ir.garbenex.sync.IdResponse", idResponse$$serializer, 1);
        // false makes id a required element, matching the constructor's bit 0 check.
        pluginGeneratedSerialDescriptor.addElement("id", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
