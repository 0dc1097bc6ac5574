/*
 * Resolves type ids by name for serialization and caches each class's id in typeToId, keyed by
 * class name. idFromValue and idFromValueAndType both end in idFromClass. That method checks the
 * cache first, then, when annotations are enabled, the type name found in the class's annotations,
 * and finally the class name without its package.
 */
package app.typeinfo;

import app.introspect.ClassDescription;
import app.introspect.ClassDescriptionFinder;
import app.json2.DeserialFeature;
import app.json2.DeserializationConfigImpl;
import app.json2.JavaType;
import app.types.TypeFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Type id resolver that uses type names as ids: the annotated type name
 * when annotations are enabled, otherwise the class name without its package.
 */
public final class TypeNameIdResolver
        extends TypeIdResolverBase
        implements Serializable
{
    public final DeserializationConfigImpl config;

    /**
     * Mappings from class name to type id, used for serialization
     */
    public final ConcurrentHashMap typeToId;

    /**
     * Mappings from type id to type.
     */
    public final HashMap idToType;

    public TypeNameIdResolver(DeserializationConfigImpl config,
                                  JavaType baseType,
                                  ConcurrentHashMap typeToId,
                                  HashMap idToType)
    {
        super(baseType, config.introspector.typeFactory);
        this.config = config;
        this.typeToId = typeToId;
        this.idToType = idToType;
        DeserialFeature f = DeserialFeature.ACCEPT_CASE_INSENSITIVE_VALUES;

        f.enabledIn(config.featureFlags);
    }

    @Override
    public final String idFromValue(Object value)
    {
        // value must be non-null here; a null value should go through idFromValueAndType.
        return idFromClass(value.getClass());
    }

    @Override
    public final String idFromValueAndType(Object value, Class suggestedType)
    {
        // With a null value the suggested type is used, and a null suggested type gives a null id.
        if (value == null) {
            return idFromClass(suggestedType);
        }
        return idFromClass(value.getClass());
    }

    public final String idFromClass(Class clazz)
    {
        if (clazz == null) {
            return null;
        }
        // Enum constants that are subclasses of their enum are keyed by the enum class itself, so
        // all constants of one enum share one id.
        Class enumAware = TypeIdResolverBase.enumAwareClass(clazz);
        String key = enumAware.getName();
        ConcurrentHashMap typeToId = this.typeToId;
        // This map can come already filled by the builder, so ids preset for subtypes are returned
        // without any lookup.
        String name = (String) typeToId.get(key);
        if (name == null) {
            // Ok, ok, have to resolve the key...
            Class cls = features._fromClass(null, enumAware, TypeFactory.EMPTY_BINDINGS)._class;
            DeserializationConfigImpl config = this.config;
            if (DeserialFeature.USE_ANNOTATIONS.enabledIn(config.featureFlags)) {
                JavaType type = config.constructType(cls);
                ClassDescription found = ClassDescriptionFinder.findStandard(config, type);
                // When no standard description is found, one is built for other use from the
                // resolved annotated class.
                ClassDescription description = found == null
                        ? ClassDescription.forOtherUse(config, type,
                                ClassDescriptionFinder.resolveAnnotatedClass(config, type, config))
                        : found;
                name = config.getAnnotationIntrospector().findTypeName(description.classInfo);
            }

            // Stripping only the package keeps nesting, so a.b.Outer$Inner gives "Outer$Inner".
            if (name == null) {
                // by default, class name without package is the id
                name = cls.getName();
                int ix = name.lastIndexOf('.');
                if (ix >= 0) {
                    name = name.substring(ix + 1);
                }
            }
            // The result is cached, so later calls for the same class skip resolution.
            typeToId.put(key, name);
        }
        return name;
    }

    @Override
    public final String toString()
    {
        return String.format("[%s; id-to-type=%s]", TypeNameIdResolver.class.getName(), this.idToType);
    }
}
