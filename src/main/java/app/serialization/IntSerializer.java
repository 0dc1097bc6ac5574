package app.serialization;

/**
 * Stateless; share INSTANCE. Any Number is narrowed by intValue, so a large Long wraps.
 */
public final class IntSerializer implements b8.a_2 {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final f8.n_2 DESCRIPTOR = new f8.n_2("kotlin.Int", d8.b_2.d);

    @Override
    public final Object deserialize(e8.b_2 decoder) {
        return decoder.c();
    }

    @Override
    public final d8.d_2 getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(e8.c_2 encoder, Object obj) {
        encoder.i(((Number) obj).intValue());
    }
}
