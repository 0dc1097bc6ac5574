package app.serialization;

/**
 * Stateless; share INSTANCE. Any Number is accepted and widened to double.
 */
public final class DoubleSerializer implements b8.a_2 {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final f8.n_2 DESCRIPTOR = new f8.n_2("kotlin.Double", d8.b_2.c);

    @Override
    public final Object deserialize(e8.b_2 decoder) {
        return decoder.h();
    }

    @Override
    public final d8.d_2 getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(e8.c_2 encoder, Object obj) {
        encoder.d(((Number) obj).doubleValue());
    }
}
