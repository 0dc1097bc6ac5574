/*
 * Adds two methods to KSerializer: one returns the serializers for a type's children, the other
 * those for its type parameters.
 */
package app.serialization;

public interface GenericSerializer extends kotlinx.serialization.KSerializer {
    kotlinx.serialization.KSerializer[] childSerializers();

    kotlinx.serialization.KSerializer[] typeParametersSerializers();
}
