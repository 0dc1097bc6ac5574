/*
 * Serializes Kotlin ints through the shared INSTANCE, whose primitive descriptor is named
 * "kotlin.Int". Encoding takes any Number through intValue, which truncates wider values: a Long
 * of 5000000000 is written as 705032704.
 */
package app.serialization;

public final class IntSerializer implements kotlinx.serialization.KSerializer {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final kotlinx.serialization.internal.PrimitiveSerialDescriptor DESCRIPTOR = new kotlinx.serialization.internal.PrimitiveSerialDescriptor("kotlin.Int", kotlinx.serialization.descriptors.PrimitiveKind.INT.INSTANCE);

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        return decoder.decodeInt();
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        encoder.encodeInt(((Number) obj).intValue());
    }
}
