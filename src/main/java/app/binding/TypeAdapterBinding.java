package app.binding;

import codec.ValueConverter;

/**
 * Pairs a class with its ValueConverter; both references are final.
 */
public final class TypeAdapterBinding {
    public final Class type;
    public final ValueConverter converter;

    public TypeAdapterBinding(Class type, ValueConverter converter) {
        this.type = type;
        this.converter = converter;
    }
}
