package app.serialization;

/**
 * Stateless; share INSTANCE. Serializing anything but a Boolean throws ClassCastException.
 */
public final class BooleanSerializer implements b8.a_2 {
    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
    public static final f8.n_2 DESCRIPTOR = new f8.n_2("kotlin.Boolean", d8.b_2.b);

    @Override
    public final Object deserialize(e8.b_2 decoder) {
        return decoder.b();
    }

    @Override
    public final d8.d_2 getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(e8.c_2 encoder, Object obj) {
        encoder.e((Boolean) obj);
    }
}
