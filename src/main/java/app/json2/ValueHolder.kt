/*
 * Reuses source and value with a different meaning for each kind set by the constructor, so each
 * method works only for the kinds whose fields it casts. forEnum turns a JsonConfig and an enum
 * class into the kind 3 form. resolveSerializer and resolveTypeSerializer layer config defaults
 * under a kind 0 member's annotations, and getValue drives the kind 2 lazy form.
 */
package app.json2

import app.common.LazyMarker
import app.common.LazyValue
import app.function.Factory
import app.jsonannotation.FormatValue
import app.jsonannotation.InclusionValue
import app.jsonconfig.EnumWriteFeature
import app.jsonconfig.JsonConfig
import app.jsonconfig.JsonConfigBase
import app.jsonintrospect.AnnotatedClassInfo
import app.jsonintrospect.AnnotatedMemberInfo
import app.jsonio.SerializedText
import app.jsonutil.AnnotationLookup
import com.fasterxml.jackson.core.SerializableString
import java.io.Serializable
import java.util.Collections
import java.util.Locale

/**
 * Multi-purpose holder whose role is picked by [kind]: 0 property, 1 single annotation,
 * 2 lazily created value, 3 enum values, 4 ignored/included name sets.
 */
class ValueHolder : PropertyDescriptor, Serializable, AnnotationLookup, LazyValue {
    @JvmField val kind: Int
    @JvmField var source: Any? = null
    @JvmField var value: Any? = null
    companion object {
        @JvmStatic
        fun forEnum(config: JsonConfig, annotatedClass: AnnotatedClassInfo): ValueHolder {
            val introspector = config.getIntrospector()
            val lowercase = config.isEnabled(EnumWriteFeature.WRITE_ENUMS_TO_LOWERCASE)
            val enumClass = annotatedClass.rawClass
            // Constants with their own bodies are anonymous subclasses, so a class that is not a
            // direct Enum subclass reaches its constants through its superclass; a class with no
            // constants throws.
            val enumsBackFrom = if (enumClass.superclass == Enum::class.java) enumClass else enumClass.superclass
            val array = enumsBackFrom.enumConstants as Array<Enum<*>>? ?: throw IllegalArgumentException("No enum constants for class " + enumClass.name)

            val count = array.size
            // The introspector fills explicit names into an array of nulls. A slot left null falls
            // back to the constant's name, lowercased when WRITE_ENUMS_TO_LOWERCASE is on; for
            // example, RED and GREEN with an explicit name "g" give "red" and "g".
            val array2 = introspector.findEnumValues(annotatedClass, array, arrayOfNulls<String>(count))
            val array3 = arrayOfNulls<SerializableString>(count)
            for (i in array.indices) {
                val enum3: Enum<*> = array[i]
                var s: String? = array2[i]
                val name: String = enum3.name
                s = if (s == null) {
                    if (lowercase) name.lowercase(Locale.getDefault()) else name
                } else {
                    s
                }
                // Stored by ordinal, so the array can be indexed directly with an enum's ordinal.
                array3[enum3.ordinal] = SerializedText(s)
            }

            return ValueHolder(enumClass, array3)
        }
    }

    /**
     * Kind 2 works only after a caller stores a Factory in source and LazyMarker.UNINITIALIZED in
     * value.
     */
    constructor() {
        kind = 2
    }

    constructor(entityClass: Class<*>, values: Array<SerializableString?>?) {
        kind = 3
        source = entityClass
        val enumConstants = entityClass.enumConstants
        value = values
    }

    constructor(ignored: Set<*>?, included: Set<*>?) {
        kind = 4
        source = ignored ?: Collections.emptySet<Any>()
        value = included
    }

    constructor(entityClass: Class<*>?, annotation: Annotation?) {
        kind = 1
        source = entityClass
        value = annotation
    }

    constructor(type: JsonType?, member: AnnotatedMemberInfo?, metadata: PropertyMetadata?) {
        kind = 0
        source = type
        value = member
    }

    override fun size(): Int = 1

    override fun serializer(): AnnotatedMemberInfo? = value as AnnotatedMemberInfo?

    override fun resolveSerializer(config: JsonConfig, type: Class<*>): FormatValue? {
        // Returns the config's default format unless a member exists and carries its own format,
        // which is then merged over the default through withOverrides.
        val provider = config.getDefaultFormat(type)
        val introspector = config.getIntrospector()
        val member = value as AnnotatedMemberInfo? ?: return provider
        val format = introspector.findFormat(member) ?: return provider
        return provider!!.withOverrides(format)
    }

    /**
     * Builds the result in layers: the config default, then the given class's override, then this
     * property's raw type override, then the member's annotation. Each layer goes through
     * withOverrides on the one before, or becomes the base when nothing precedes it.
     */
    override fun resolveTypeSerializer(config: JsonConfig, type: Class<*>): InclusionValue? {
        val javaType = source as JsonType
        val configBase = config as JsonConfigBase
        val typeOverride = configBase.findOverride(javaType.rawClass) as InclusionValue?
        val classOverride = configBase.findOverride(type) as InclusionValue?
        var defaultInclusion = configBase.overrides.defaultInclusion as InclusionValue?
        if (classOverride != null) defaultInclusion = defaultInclusion?.withOverrides(classOverride) ?: classOverride
        if (typeOverride != null) defaultInclusion = defaultInclusion?.withOverrides(typeOverride) ?: typeOverride
        val introspector = config.getIntrospector()
        val member = value as AnnotatedMemberInfo? ?: return defaultInclusion
        val inclusion = introspector.findInclusion(member) ?: return defaultInclusion
        return defaultInclusion!!.withOverrides(inclusion)
    }

    fun isIncluded(element: Any?): Boolean = value != null && !(value as Set<*>).contains(element)
                         ||     (source as Set<*>).contains(element)

    /**
     * Identity comparison, so the annotation is returned only for exactly the class given at
     * construction.
     */
    override operator fun get(type: Class<*>?): Annotation? = if (source === type) value as Annotation? else null

    override fun getValue(): Any? {
        // On the first call the factory runs, its result replaces the marker, and source is
        // cleared; later calls return the stored value.
        if (value === LazyMarker.UNINITIALIZED) {
            val initializer = source as Factory?
            value = initializer!!.invoke()
            source = null
        }
        return value
    }

    override fun toString(): String = when (kind) {
        // Skips getValue while the marker is set, so printing never runs the factory.
        2 -> if (value !== LazyMarker.UNINITIALIZED) getValue().toString() else "Lazy value not initialized yet."
        else -> super.toString()
    }

}
