/*
 * Serializes Kotlin doubles through the shared INSTANCE, whose primitive descriptor is named
 * "kotlin.Double". Decoding boxes decodeDouble. Encoding accepts any Number through doubleValue,
 * so an Integer 3 is written as 3.0; a non-Number throws ClassCastException.
 */
package app.serialization;

public final class DoubleSerializer implements kotlinx.serialization.KSerializer {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final kotlinx.serialization.internal.PrimitiveSerialDescriptor DESCRIPTOR = new kotlinx.serialization.internal.PrimitiveSerialDescriptor("kotlin.Double", kotlinx.serialization.descriptors.PrimitiveKind.DOUBLE.INSTANCE);

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        return decoder.decodeDouble();
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        encoder.encodeDouble(((Number) obj).doubleValue());
    }
}
