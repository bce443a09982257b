/*
 * Converts AccessConfigDto to and from kotlinx.serialization formats as two optional ints,
 * free_sample_count at index 0 and early_access_days at index 1. Decoding records which elements
 * arrived in a bit mask and passes it to the AccessConfigDto mask constructor, which fills absent
 * ones with defaults. Encoding skips an element equal to its default unless the encoder asks for
 * defaults.
 */
package ir.garbenex.source.backend;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class AccessConfigDto$$serializer implements GeneratedSerializer {
    public static final AccessConfigDto$$serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Entries follow descriptor indices: entry 0 serializes free_sample_count and entry 1
        // serializes early_access_days.
        return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final AccessConfigDto deserialize(final Decoder decoder) {
        SerialDescriptor descriptor = AccessConfigDto$$serializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        int seenMask;
        int freeSampleCount;
        int earlyAccessDays;
        // In sequential mode the format supplies every element in index order, so both are read
        // directly and the mask is set to 3 (bits 1 and 2), meaning neither default applies.
        if (beginStructure.decodeSequentially()) {
            freeSampleCount = beginStructure.decodeIntElement(descriptor, 0);
            earlyAccessDays = beginStructure.decodeIntElement(descriptor, 1);
            seenMask = 3;
        } else {
            boolean reading = true;
            freeSampleCount = 0;
            earlyAccessDays = 0;
            seenMask = 0;
            // Elements may arrive in any order or be missing, and each read sets its own bit. For
            // example, input holding only early_access_days=14 ends with mask 2, giving
            // freeSampleCount 3 and earlyAccessDays 14.
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
                // -1 is CompositeDecoder.DECODE_DONE, the end of the structure.
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    freeSampleCount = beginStructure.decodeIntElement(descriptor, 0);
                    seenMask |= 1;
                } else if (decodeElementIndex == 1) {
                    earlyAccessDays = beginStructure.decodeIntElement(descriptor, 1);
                    seenMask |= 2;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        beginStructure.endStructure(descriptor);
        return new AccessConfigDto(seenMask, freeSampleCount, earlyAccessDays);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // AccessConfigDto has no type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        AccessConfigDto$$serializer accessConfigDto$$serializer = new AccessConfigDto$$serializer();
        INSTANCE = accessConfigDto$$serializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ir.garbenex.source.backend.AccessConfigDto", accessConfigDto$$serializer, 2);
        // The order in which elements are added fixes the indices 0 and 1 used by both directions,
        // and true marks each element optional, so absent input is not an error.
        pluginGeneratedSerialDescriptor.addElement("free_sample_count", true);
        pluginGeneratedSerialDescriptor.addElement("early_access_days", true);
        descriptor = (SerialDescriptor) pluginGeneratedSerialDescriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        final AccessConfigDto dto = (AccessConfigDto) value;
        final int earlyAccessDays = dto.earlyAccessDays;
        final int freeSampleCount = dto.freeSampleCount;
        final SerialDescriptor descriptor2 = AccessConfigDto$$serializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // An element equal to its default (3 here, 7 below) is written only when the format asks
        // for defaults, so with encodeDefaults off a default-constructed object encodes with no
        // elements. These numbers must match the constructor's defaults, or an omitted value would
        // decode back as a different number.
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 0)) {
            beginStructure.encodeIntElement(descriptor2, 0, freeSampleCount);
        } else {
            if (freeSampleCount != 3) {
                beginStructure.encodeIntElement(descriptor2, 0, freeSampleCount);
            }
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 1)) {
            beginStructure.encodeIntElement(descriptor2, 1, earlyAccessDays);
        } else {
            if (earlyAccessDays != 7) {
                beginStructure.encodeIntElement(descriptor2, 1, earlyAccessDays);
            }
        }
        beginStructure.endStructure(descriptor2);
    }
}
