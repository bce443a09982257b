/*
 * Converts VotePrefsDto to and from any kotlinx.serialization format as a structure with one
 * required boolean element, "vote", at index 0. One shared INSTANCE and a static descriptor are
 * built once in the static block. serialize and deserialize both open and close a structure
 * against that descriptor. deserialize passes its presence mask to the checking constructor of
 * VotePrefsDto, which rejects input that lacks the element.
 */
package ir.garbenex.vote;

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

public final class VotePrefsDtoSerializer implements GeneratedSerializer {
    public static final VotePrefsDtoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        VotePrefsDtoSerializer votePrefsDtoSerializer = new VotePrefsDtoSerializer();
        INSTANCE = votePrefsDtoSerializer;
        // The descriptor is built with the serializer itself and an element count of 1, and the
        // serial name is the type name that formats see.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ir.garbenex.vote.VotePrefsDto", votePrefsDtoSerializer, 1);
        // false marks the element as not optional, which is why input without vote fails to
        // decode.
        pluginGeneratedSerialDescriptor.addElement("vote", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override  // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // The order matches the descriptor's element indices, so index 0 is the boolean
        // serializer.
        return new KSerializer[]{BooleanSerializer.INSTANCE};
    }

    @Override  // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        boolean vote;
        decoder.getClass();
        SerialDescriptor serialDescriptor = VotePrefsDtoSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // In sequential mode the format supplies every element in order, so the field is counted
        // as seen from the start.
        int seenFields = 1;
        boolean decodedVote = false;
        if(compositeDecoder.decodeSequentially()) {
            vote = compositeDecoder.decodeBooleanElement(serialDescriptor, 0);
        }
        else {
            int reading = 1;
            // Otherwise nothing counts as seen yet, and elements are read in whatever order the
            // format reports them.
            seenFields = 0;
            while(reading != 0) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 is CompositeDecoder.DECODE_DONE and ends the loop, and any index other than 0
                // is rejected.
                if(index == -1) {
                    reading = 0;
                }
                else if(index != 0) {
                    // Unexpected element index
                    throw new UnknownFieldException(index);
                }
                else {
                    decodedVote = compositeDecoder.decodeBooleanElement(serialDescriptor, 0);
                    // A repeated vote element overwrites the earlier value, and the mask stays 1.
                    seenFields = 1;
                }
            }
            vote = decodedVote;
        }
        // With input like {}, the loop ends at once and seenFields stays 0, so the constructor
        // call below throws once the structure is closed.
        compositeDecoder.endStructure(serialDescriptor);
        return new VotePrefsDto(seenFields, vote);
    }

    @Override  // kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return VotePrefsDtoSerializer.descriptor;
    }

    @Override  // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object value) {
        VotePrefsDto votePrefsDto = (VotePrefsDto)value;
        encoder.getClass();
        votePrefsDto.getClass();
        SerialDescriptor serialDescriptor = VotePrefsDtoSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // vote is written on every call, whatever its value, since the descriptor marks it as
        // required.
        compositeEncoder.encodeBooleanElement(serialDescriptor, 0, votePrefsDto.vote);
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override  // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        // The class has no type parameters, so it has no type-parameter serializers.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
