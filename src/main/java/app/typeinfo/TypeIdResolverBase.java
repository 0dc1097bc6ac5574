package app.typeinfo;

import java.lang.annotation.Annotation;

import app.json2.JavaType;
import app.types.TypeFactory;
import app.util.ClassHelper;

/**
 * Base for resolvers that turn runtime types into type ids.
 */
public abstract class TypeIdResolverBase

{
    public final JavaType baseType;

    public final TypeFactory features;

    /**
     * Leaves baseType and features null, so a subclass that uses features must call the
     * two-argument form.
     */
    public TypeIdResolverBase() {
        this(null, null);
    }

    public TypeIdResolverBase(JavaType baseType

            , TypeFactory features
    ) {
        this.baseType = baseType;
        this.features = features;
    }

    public abstract String idFromValue(Object value);

    /**
     * Method called to construct type id from the runtime type
     * 
     * @param value Value to construct type id for; may be null
     * @param type Type to use as basis for id when {@code value} is null
     */
    public abstract String idFromValueAndType(Object value, Class type);

    /**
     * Let's consider enum types as-is, but not sub-classes of base Enum
     * types (ones that have actual enumeration values as sub-classes).
     */
    public static Class enumAwareClass(Class<?> clazz)
    {
        Annotation[] noAnnotations = ClassHelper.NO_ANNOTATIONS;
        // Enum constants with their own bodies are anonymous subclasses whose isEnum() is false.
        // Mapping them to the enum type gives every constant the same id.
        if (Enum.class.isAssignableFrom(clazz) && !clazz.isEnum()) {
            clazz = clazz.getSuperclass();
        }
        return clazz;
    }

}
