/*
 * Serializes Kotlin booleans through the shared INSTANCE, whose primitive descriptor is named
 * "kotlin.Boolean" with kind BOOLEAN. Decoding returns the boxed result of decodeBoolean. Encoding
 * casts the object to Boolean, so any other type throws ClassCastException, and null fails when it
 * is unboxed.
 */
package app.serialization;

public final class BooleanSerializer implements kotlinx.serialization.KSerializer {
    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
    public static final kotlinx.serialization.internal.PrimitiveSerialDescriptor DESCRIPTOR = new kotlinx.serialization.internal.PrimitiveSerialDescriptor("kotlin.Boolean", kotlinx.serialization.descriptors.PrimitiveKind.BOOLEAN.INSTANCE);

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        return decoder.decodeBoolean();
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        encoder.encodeBoolean((Boolean) obj);
    }
}
