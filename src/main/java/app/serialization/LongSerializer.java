package app.serialization;

/**
 * Stateless; share INSTANCE. A Double passed in is truncated toward zero by longValue.
 */
public final class LongSerializer implements b8.a_2 {
    public static final LongSerializer INSTANCE = new LongSerializer();
    public static final f8.n_2 DESCRIPTOR = new f8.n_2("kotlin.Long", d8.b_2.e);

    @Override
    public final Object deserialize(e8.b_2 decoder) {
        return decoder.e();
    }

    @Override
    public final d8.d_2 getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(e8.c_2 encoder, Object obj) {
        encoder.j(((Number) obj).longValue());
    }
}
