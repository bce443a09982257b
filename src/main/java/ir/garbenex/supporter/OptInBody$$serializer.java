/*
 * Converts OptInBody to and from any kotlinx.serialization format as a structure with one boolean
 * element, show_on_supporter_wall. The static block creates the single shared INSTANCE and the
 * descriptor that names that element. deserialize reads the element either in one ordered pass or
 * in a loop over the indexes the decoder reports, records which elements arrived in a bit mask,
 * and passes that mask to OptInBody's checking constructor. serialize writes the element back at
 * index 0.
 */
package ir.garbenex.supporter;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class OptInBody$$serializer implements GeneratedSerializer {
    public static final OptInBody$$serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = getDescriptor();
        int seenFields = 0;
        boolean showOnSupporterWall = false;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // When the format promises elements in declaration order, index 0 is read directly, and
        // having read it counts as seen, so the mask is set to 1 outright.
        if (beginStructure.decodeSequentially()) {
            showOnSupporterWall = beginStructure.decodeBooleanElement(serialDescriptor, 0);
            seenFields = 1;
        } else {
            boolean decoding = true;
            while (decoding) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                // -1 is the decoder's end-of-structure signal; input with no elements leaves
                // seenFields at 0, which the OptInBody constructor then rejects as a missing
                // field.
                if (decodeElementIndex == -1) {
                    decoding = false;
                } else if (decodeElementIndex == 0) {
                    showOnSupporterWall = beginStructure.decodeBooleanElement(serialDescriptor, 0);
                    seenFields |= 1;
                } else {
                    // The descriptor has only index 0, so any other index is reported as an
                    // unknown field instead of being skipped.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        // The structure opened by beginStructure is closed before the object is built, so a
        // decoder that checks trailing input can fail first.
        beginStructure.endStructure(serialDescriptor);
        return new OptInBody(seenFields, showOnSupporterWall);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        beginStructure.encodeBooleanElement(serialDescriptor, 0, ((OptInBody) obj).show_on_supporter_wall);
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        OptInBody$$serializer optInBody$$serializer = new OptInBody$$serializer();
        INSTANCE = optInBody$$serializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ir.garbenex.supporter.OptInBody", optInBody$$serializer, 1);
        // false marks the element as required, which matches the mask check in OptInBody that
        // demands bit 0.
        pluginGeneratedSerialDescriptor.addElement("show_on_supporter_wall", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
