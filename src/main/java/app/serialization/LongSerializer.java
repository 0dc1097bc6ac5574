/*
 * Serializes Kotlin longs through the shared INSTANCE, whose primitive descriptor is named
 * "kotlin.Long". Encoding takes any Number through longValue, so a Double of 2.9 is written as 2,
 * and a non-Number throws ClassCastException.
 */
package app.serialization;

public final class LongSerializer implements kotlinx.serialization.KSerializer {
    public static final LongSerializer INSTANCE = new LongSerializer();
    public static final kotlinx.serialization.internal.PrimitiveSerialDescriptor DESCRIPTOR = new kotlinx.serialization.internal.PrimitiveSerialDescriptor("kotlin.Long", kotlinx.serialization.descriptors.PrimitiveKind.LONG.INSTANCE);

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        return decoder.decodeLong();
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        encoder.encodeLong(((Number) obj).longValue());
    }
}
