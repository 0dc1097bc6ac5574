/*
 * Holds the type-id settings (id kind, inclusion style, property name and an optional preset
 * resolver) and turns them into a type serializer. init2 copies the settings from its config
 * object and has to run before buildTypeSerializer. The builder first takes or creates a resolver
 * that maps classes to ids, then wraps it in the serializer that matches the inclusion style. A
 * null result means values are written with no type id.
 */
package app.typeinfo;

import app.json2.DeserialFeature;
import app.json2.DeserializationConfigImpl;
import app.json2.JavaType;
import app.jsontype.NamedType;
import app.sqlite.IdType;
import app.sqlite.InclusionType;
import app.sqlite.ItemClickListener;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class StdTypeInfoBuilder
{
    /**
     * Set by init2; while it is still null and no resolver is preset, buildTypeSerializer throws
     * IllegalStateException.
     */
    public IdType idType;
    public InclusionType inclusion;
    public String propertyName;
    /**
     * When non-null, this is used as is, and the idType switch that builds a resolver is skipped.
     */
    public TypeIdResolverBase idResolver;


    public final TypeSerializerBase buildTypeSerializer(
            DeserializationConfigImpl cfg, JavaType baseType, ArrayList subtypes)
    {
        if (idType == IdType.NONE) { // means we can not produce type Ids, de-/serialize w/o prefix
            return null;
        }
        
        // Primitive base types get no type serializer.
        if (baseType._class.isPrimitive()) {
            return null;
        }

        // deduction writes no type id
        if (idType == IdType.DEDUCTION) {
            return WrapperTypeSerializer.DEDUCTION_INSTANCE;
        }

        // the result of this check is not used
        DeserialFeature f = DeserialFeature.BLOCK_UNSAFE_POLYMORPHIC_BASE_TYPES;
        f.enabledIn(cfg.featureFlags);

        TypeIdResolverBase idRes;
        TypeSerializerBase typeSer;

        idRes = idResolver;
        if (idRes == null) {
            if (idType == null) {
                throw new IllegalStateException("Cannot build, 'init()' not yet called");
            }
            switch (idType) {
                case CLASS:
                case DEDUCTION:
                    idRes = new ClassNameIdResolver(baseType, cfg.introspector.typeFactory, subtypes);
                    break;
                case MINIMAL_CLASS:
                    idRes = new MinimalClassIdResolver(baseType, cfg.introspector.typeFactory, subtypes);
                    break;
                case SIMPLE_NAME:
                {
                    // Builds class name to id from the subtypes. An explicit NamedType name wins;
                    // otherwise the name is cut after the last '.' or '$', so a.b.Outer$Inner
                    // gives "Inner".
                    ConcurrentHashMap typeToId = new ConcurrentHashMap<>();
                    DeserialFeature.ACCEPT_CASE_INSENSITIVE_VALUES.enabledIn(cfg.featureFlags);
                    if (subtypes != null) {
                        for (NamedType t : (ArrayList<NamedType>) subtypes) {
                            Class cls = t._class;
                            String id = t._name;
                            if (id == null) {
                                // simple name: strip package and enclosing classes
                                id = cls.getName();
                                int ix = Math.max(id.lastIndexOf('.'), id.lastIndexOf('$'));
                                if (ix >= 0) {
                                    id = id.substring(ix + 1);
                                }
                            }
                            typeToId.put(cls.getName(), id);
                        }
                    }
                    idRes = new SimpleNameIdResolver(cfg, baseType, typeToId, null);
                    break;
                }
                case NAME:
                {
                    // Like SIMPLE_NAME, but cut only after the last '.', so a.b.Outer$Inner gives
                    // "Outer$Inner", and a class in the default package keeps its whole name.
                    ConcurrentHashMap typeToId = new ConcurrentHashMap<>();
                    DeserialFeature.ACCEPT_CASE_INSENSITIVE_VALUES.enabledIn(cfg.featureFlags);
                    if (subtypes != null) {
                        for (NamedType t : (ArrayList<NamedType>) subtypes) {
                            Class cls = t._class;
                            String id = t._name;
                            if (id == null) {
                                // default id: class name without package
                                id = cls.getName();
                                int ix = id.lastIndexOf('.');
                                if (ix >= 0) {
                                    id = id.substring(ix + 1);
                                }
                            }
                            typeToId.put(cls.getName(), id);
                        }
                    }
                    idRes = new TypeNameIdResolver(cfg, baseType, typeToId, null);
                    break;
                }
                case NONE: // hmmh. can we get this far?
                    idRes = null;
                    break;
                default:
                    throw new IllegalStateException("Do not know how to construct standard type id resolver for idType: "+idType);
            }
        }

        // inclusion is not null-checked; switching on a null enum throws NullPointerException.
        switch (inclusion) {
            case PROPERTY:
                typeSer = new AsPropertyTypeSerializer(idRes, null, propertyName);
                break;
            case WRAPPER_OBJECT:
                typeSer = new WrapperTypeSerializer(idRes, null, 2);
                break;
            case WRAPPER_ARRAY:
                typeSer = new WrapperTypeSerializer(idRes, null, 1);
                break;
            case EXISTING_PROPERTY:
                typeSer = new AsExistingPropertyTypeSerializer(idRes, null, propertyName);
                break;
            case EXTERNAL_PROPERTY:
                typeSer = new AsExternalTypeSerializer(idRes, null, propertyName);
                break;
            default:
                throw new IllegalStateException("Do not know how to construct standard type serializer for inclusion type: "+inclusion);
        }
        return typeSer;
    }

    public final void init2(ItemClickListener cfg)
    {
        // A null id type throws before any field changes, so the builder keeps its earlier
        // settings.
        IdType idT = cfg.idType;
        Objects.requireNonNull(idT);
        this.idType = idT;
        this.inclusion = cfg.inclusion;

        String prop = cfg.propertyName;

        // A null or empty property name falls back to the id type's default property name.
        if (prop == null || prop.isEmpty()) {
            prop = idT.getDefaultPropertyName();
        }
        this.propertyName = prop;
    }

}
