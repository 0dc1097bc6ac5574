package app.serialization;

/**
 * Either array may be null; SerializerSupplier substitutes a default then.
 */
public interface GenericSerializer extends b8.a_2 {
    b8.a_2[] childSerializers();

    b8.a_2[] typeParametersSerializers();
}
