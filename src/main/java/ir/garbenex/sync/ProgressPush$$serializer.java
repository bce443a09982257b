/*
 * Converts ProgressPush to and from any kotlinx.serialization format as a four-element structure:
 * chapter, read, bookmark and last_page_read at indexes 0 to 3. The static block creates the
 * shared INSTANCE and a descriptor in that order. deserialize collects the elements into locals,
 * records each arrival as one bit of a mask, and passes locals and mask to ProgressPush's checking
 * constructor. serialize always writes all four elements, in index order.
 */
package ir.garbenex.sync;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class ProgressPush$$serializer implements GeneratedSerializer {
    public static final ProgressPush$$serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // The serializers follow element index order: long, boolean, boolean, long.
        return new KSerializer[]{LongSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, LongSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = getDescriptor();
        long chapter = 0;
        long lastPageRead = 0;
        boolean read = false;
        boolean bookmark = false;
        boolean decoding = true;
        int seenFields = 0;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // In the ordered path all four elements are read in index order, so the mask is set to 15,
        // all four bits, without tracking each one.
        if (beginStructure.decodeSequentially()) {
            chapter = beginStructure.decodeLongElement(serialDescriptor, 0);
            read = beginStructure.decodeBooleanElement(serialDescriptor, 1);
            bookmark = beginStructure.decodeBooleanElement(serialDescriptor, 2);
            lastPageRead = beginStructure.decodeLongElement(serialDescriptor, 3);
            seenFields = 15;
        } else {
            // Loops until the decoder returns -1; elements may arrive in any order and each sets
            // its own bit: chapter 1, read 2, bookmark 4, last_page_read 8.
            while (decoding) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    decoding = false;
                } else if (decodeElementIndex == 0) {
                    chapter = beginStructure.decodeLongElement(serialDescriptor, 0);
                    // With bookmark absent the mask ends as 1 | 2 | 8 = 11, which the constructor
                    // rejects because bit 4 is missing.
                    seenFields |= 1;
                } else if (decodeElementIndex == 1) {
                    read = beginStructure.decodeBooleanElement(serialDescriptor, 1);
                    seenFields |= 2;
                } else if (decodeElementIndex == 2) {
                    bookmark = beginStructure.decodeBooleanElement(serialDescriptor, 2);
                    seenFields |= 4;
                } else if (decodeElementIndex == 3) {
                    lastPageRead = beginStructure.decodeLongElement(serialDescriptor, 3);
                    seenFields |= 8;
                } else {
                    // Indexes beyond 3 have no element in the descriptor, so decoding fails
                    // instead of skipping them.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // Arguments follow the constructor's order, which matches element index order; locals keep
        // their defaults of 0 or false only when the mask check throws anyway.
        return new ProgressPush(seenFields, chapter, read, bookmark, lastPageRead);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        ProgressPush progressPush = (ProgressPush) obj;
        beginStructure.encodeLongElement(serialDescriptor, 0, progressPush.chapter);
        beginStructure.encodeBooleanElement(serialDescriptor, 1, progressPush.read);
        beginStructure.encodeBooleanElement(serialDescriptor, 2, progressPush.bookmark);
        beginStructure.encodeLongElement(serialDescriptor, 3, progressPush.lastPageRead);
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        ProgressPush$$serializer progressPush$$serializer = new ProgressPush$$serializer();
        INSTANCE = progressPush$$serializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ir.garbenex.sync.ProgressPush", progressPush$$serializer, 4);
        pluginGeneratedSerialDescriptor.addElement("chapter", false);
        pluginGeneratedSerialDescriptor.addElement("read", false);
        pluginGeneratedSerialDescriptor.addElement("bookmark", false);
        // The lastPageRead property is written and read under the name last_page_read.
        pluginGeneratedSerialDescriptor.addElement("last_page_read", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
