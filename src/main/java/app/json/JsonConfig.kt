/*
 * Turns accessor method names into property names by stripping a prefix and lowercasing what
 * follows, and also renders a JSON configuration summary. Which fields hold the prefixes depends
 * on the constructor: the settings constructor stores "get", "is" and a mutator prefix, and its
 * explicitNulls flag picks between the two companion strip helpers. Each of the three name methods
 * returns null when its prefix is null or when the name doesn't start with it.
 */
package app.json

import android.content.Context
import app.introspect.AnnotatedGetter
import app.json2.DeserializationConfigImpl
import app.json2.NamedValue
import app.task.TextBuffer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared holder used in three ways: as a JSON configuration (mode 0), as a bean
 * accessor naming strategy (mode 1) and as a context/callback pair (mode 2).
 * The same fields carry the settings of each mode.
 */
public open class JsonConfig {

    public val mode: Int
    public val explicitNulls: Boolean
    /**
     * This holds the plain getter prefix in mode 1, the indent in mode 0 and the name in mode 2.
     * nameFromGetter reads it as a prefix.
     */
    public val prettyPrintIndent: String?
    public val classDiscriminator: Any?
    public val useAlternativeNames: Boolean
    /**
     * This holds the mutator prefix in mode 1, which nameFromGetterPrefix reads. In mode 0 it
     * holds a TypeInfoMode, and in mode 2 the TextBuffer callback.
     */
    public val classDiscriminatorMode: Any?

    public constructor(settings: DeserializationConfigImpl, mutatorPrefix: String?) {
        this.mode = 1
        val stdBeanNaming = NamedValue.USE_STD_BEAN_NAMING
        val features = settings.featureFlags
        // Here explicitNulls records USE_STD_BEAN_NAMING. When it is set,
        // stripPrefixLowercasingUnlessAcronym is used instead of stripPrefixLowercasing.
        this.explicitNulls = stdBeanNaming.enabledIn(features)
        // Here useAlternativeNames records ALLOW_IS_GETTERS_FOR_NON_BOOLEAN. When it is false,
        // nameFromIsGetter accepts only boolean-typed getters.
        this.useAlternativeNames = NamedValue.ALLOW_IS_GETTERS_FOR_NON_BOOLEAN.enabledIn(features)
        this.classDiscriminatorMode = mutatorPrefix
        this.prettyPrintIndent = "get"
        this.classDiscriminator = "is"
    }

    public constructor() {
        this.mode = 0
        val discriminatorMode = TypeInfoMode.POLYMORPHIC
        this.explicitNulls = true
        this.prettyPrintIndent = "    "
        this.classDiscriminator = "type"
        this.useAlternativeNames = true
        this.classDiscriminatorMode = discriminatorMode
    }

    public constructor(
        context: Context,
        name: String?,
        callback: TextBuffer,
        explicitNulls: Boolean,
        useAlternativeNames: Boolean,
    ) {
        this.mode = 2
        this.classDiscriminator = context
        this.prettyPrintIndent = name
        this.classDiscriminatorMode = callback
        this.explicitNulls = explicitNulls
        this.useAlternativeNames = useAlternativeNames
    }

    /**
     * Returns the property name for an is-style getter, or null. When non-boolean is-getters
     * aren't allowed, the getter's type, unwrapped first if it is a reference type, must be
     * primitive boolean, Boolean or AtomicBoolean. For example, with prefix "is", "isActive" gives
     * "active".
     */
    public open fun nameFromIsGetter(bean: AnnotatedGetter, getter: String): String? {
        val prefix = (this.classDiscriminator as String?) ?: return null
        if (!this.useAlternativeNames) {
            var t = bean.type
            if (t.isReferenceType()) {
                t = t.getReferencedType()
            }
            if (!t.hasRawClass(java.lang.Boolean.TYPE) &&
                !t.hasRawClass(Boolean::class.javaObjectType) &&
                !t.hasRawClass(AtomicBoolean::class.java)
            ) {
                return null
            }
        }
        if (getter.startsWith(prefix)) {
            return if (this.explicitNulls) {
                stripPrefixLowercasingUnlessAcronym(prefix.length, getter)
            } else {
                stripPrefixLowercasing(prefix.length, getter)
            }
        }
        return null
    }

    /**
     * Applies the same stripping to the prefix kept in classDiscriminatorMode, with no type check.
     * With prefix "with", "withName" gives "name".
     */
    public open fun nameFromGetterPrefix(getter: String): String? {
        val prefix = (this.classDiscriminatorMode as String?) ?: return null
        if (getter.startsWith(prefix)) {
            return if (this.explicitNulls) {
                stripPrefixLowercasingUnlessAcronym(prefix.length, getter)
            } else {
                stripPrefixLowercasing(prefix.length, getter)
            }
        }
        return null
    }

    /**
     * Returns the property name for a get-style accessor, or null. It yields no name for
     * getCallbacks returning an array whose element class is in one of three cglib packages, or
     * for getMetaClass returning a groovy.lang type.
     */
    public open fun nameFromGetter(bean: AnnotatedGetter, getter: String): String? {
        val prefix = this.prettyPrintIndent ?: return null
        if (getter.startsWith(prefix)) {
            var t = "getCallbacks" == getter
            var method = bean.method
            if (t) {
                val type = method.returnType
                if (type.isArray) {
                    val eltName = type.componentType.name
                    if (eltName.contains(".cglib") &&
                        (eltName.startsWith("net.sf.cglib") ||
                            eltName.startsWith("org.hibernate.repackage.cglib") ||
                            eltName.startsWith("org.springframework.cglib"))
                    ) {
                        return null
                    }
                }
            }
            if (getter == "getMetaClass" && method.returnType.name.startsWith("groovy.lang")) {
                return null
            }
            return if (this.explicitNulls) {
                stripPrefixLowercasingUnlessAcronym(prefix.length, getter)
            } else {
                stripPrefixLowercasing(prefix.length, getter)
            }
        }
        return null
    }

    /**
     * Only mode 0 renders the configuration summary. The false settings are fixed text; only
     * explicitNulls, the indent, the discriminator, useAlternativeNames and the discriminator mode
     * come from fields.
     */
    override fun toString(): String =
        when (mode) {
            0 -> "JsonConfiguration(encodeDefaults=false, ignoreUnknownKeys=false, isLenient=false" +
                ", allowStructuredMapKeys=false, prettyPrint=false, explicitNulls=" + explicitNulls +
                ", prettyPrintIndent='" + prettyPrintIndent +
                "', coerceInputValues=false, useArrayPolymorphism=false, classDiscriminator='" +
                (classDiscriminator as String?) +
                "', allowSpecialFloatingPointValues=false, useAlternativeNames=" + useAlternativeNames +
                ", namingStrategy=null, decodeEnumsCaseInsensitive=false, allowTrailingComma=false" +
                ", allowComments=false, classDiscriminatorMode=" + (classDiscriminatorMode as TypeInfoMode?) +
                ")"
            else -> super.toString()
        }

    public companion object {
        @JvmStatic
        public fun stripPrefixLowercasing(start: Int, name: String): String? {
            val len = name.length
            if (len == start) {
                return null
            }
            val letter = name[start]
            val lc = Character.toLowerCase(letter)
            if (letter == lc) {
                return name.substring(start)
            }
            val sb = StringBuilder(len - start)
            sb.append(lc)
            var i = start + 1
            while (i < len) {
                val previous = name[i]
                val lower = Character.toLowerCase(previous)
                if (previous == lower) {
                    sb.append(name, i, len)
                    break
                }
                sb.append(lower)
                i++
            }
            return sb.toString()
        }

        @JvmStatic
        public fun stripPrefixLowercasingUnlessAcronym(start: Int, name: String): String? {
            val len = name.length
            if (len == start) {
                return null
            }
            val letter = name[start]
            val lc = Character.toLowerCase(letter)
            if (letter == lc) {
                return name.substring(start)
            }
            val next = start + 1
            if (next < len && Character.isUpperCase(name[next])) {
                return name.substring(start)
            }
            return StringBuilder(len - start)
                .append(lc)
                .append(name, next, len)
                .toString()
        }
    }
}
