package app.binding;

import codec.TypeConverter;

/**
 * Groups a type, its item type and a TypeConverter; all fields are final.
 */
public final class TypeDescriptor {
    public final Class type;
    public final Class itemType;
    public final TypeConverter converter;

    public TypeDescriptor(Class type, Class itemType, TypeConverter converter) {
        this.type = type;
        this.itemType = itemType;
        this.converter = converter;
    }
}
