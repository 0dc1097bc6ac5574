package app.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.json2.AnnotationInspector
import app.json2.DeserializationConfigImpl
import app.json2.JsonType
import app.json2.MapperOption
import app.json2.annotation.Typing
import app.json2.config.MapperSettings
import app.json2.config.MixInSettings
import app.json2.introspect.AnnotatedMember
import app.json2.introspect.AnnotationSet
import app.json2.introspect.BeanDescriptor
import app.json2.introspect.DeserializationContextExt
import app.json2.introspect.EmptyAnnotationSet
import app.json2.types.BaseType
import app.json2.types.TypeParams
import app.json2.util.AnnotationLookup
import app.json2.util.ClassHelper
import app.jsonannotation.InclusionMode
import app.jsonannotation.InclusionRule
import app.model2.ChangeDeliveryParams
import app.transactions.CallableImpl
import app.util.LocaleHelper
import com.gardetra.android.R
import com.gardetra.android.activity.ChangeDeliveryDoneActivity
import com.j256.ormlite.misc.TransactionManager
import java.io.Serializable
import java.lang.annotation.Retention
import java.lang.annotation.Target
import java.sql.SQLException
import java.util.ArrayList
import org.json.JSONObject

/**
 * Each constructor fills the same untyped fields with different objects, and every method casts
 * them back. A method only works on an instance built by the constructor that stored the types it
 * casts to; otherwise it throws ClassCastException.
 */
class DeliveryChangeHelper {
    val context: Any?
    var itemJson: Any? = null
    val metaCode: Serializable?
    val model: Any?
    val viewModel: Any?
    val fromInputCode: Boolean

    /**
     * Holds the raw class in itemJson, the mix-in settings in context, the type bindings in model,
     * the inspector in viewModel and the class's mix-in in metaCode.
     */
    constructor(config: MapperSettings, type: JsonType, mixInConfig: MapperSettings) {
        val rawClass = type.rawClass
        itemJson = rawClass
        this.context = mixInConfig
        model = type.bindings()
        // Annotation processing is off unless USE_ANNOTATIONS is enabled. A null inspector makes
        // buildTypeBindings return an empty lookup.
        viewModel = if (MapperOption.USE_ANNOTATIONS.enabledIn(config.featureFlags)) config.annotationInspector() else null
        metaCode = (mixInConfig as MixInSettings).mixIns.findMixIn(rawClass)
        // The class's own annotations are read only when an inspector exists and the class is not
        // a JDK type.
        fromInputCode = viewModel != null && !ClassHelper.isJdkType(rawClass)
    }

    /**
     * Needs the fields set by the (profile, context) constructor: model is the inspector and
     * viewModel the config. Returns the static form of the refined type, or null when dynamic
     * typing applies.
     */
    fun resolveConcreteType(member: AnnotatedMember, useStatic: Boolean, declaredType: JsonType): JsonType? {
        var type: JsonType = declaredType
        var staticTyping: Boolean = useStatic
        val model = model as AnnotationInspector
        val typeTo = model.refineType(
            viewModel as DeserializationConfigImpl?, member, type
        )
        // An identical instance means no refinement. A changed type must be a subtype or supertype
        // of the declared one. For example, declared List refined to ArrayList passes, while
        // refined to String throws.
        if (typeTo !== type) {
            val clsTo = typeTo.rawClass
            val clsFrom = type.rawClass
            if (!clsTo.isAssignableFrom(clsFrom) && !clsFrom.isAssignableFrom(clsTo)) {
                throw IllegalArgumentException(
                    "Illegal concrete-type annotation for method '" + member.fullName() + "': class " + clsTo.name
                            + " not a super-type of (declared) class " + clsFrom.name
                )
            }
            type = typeTo
            // Any refinement implies static typing unless an explicit typing mode below says
            // otherwise.
            staticTyping = true
        }
        val typeId = model.typingMode(member)
        // An explicit typing mode overrides the flag; only STATIC forces static typing
        val asStatic = if (typeId != null && typeId != Typing.DEFAULT_TYPING) {
            typeId == Typing.STATIC
        } else {
            staticTyping
        }
        return if (asStatic) {
            type.asStatic()
        } else null
    }

    /**
     * Collects annotations in this order: the class's mix-in, the class itself, then each listed
     * type's mix-in and own annotations, and Object's mix-in last. An annotation already in the
     * set is not added again, so earlier sources take precedence.
     */
    fun buildTypeBindings(list: List<JsonType>): AnnotationLookup {
        val qNone = AnnotationSet.EMPTY_LOOKUP
        if ((viewModel as AnnotationInspector?) == null) {
            return qNone
        }
        val mixInConfig = context as MapperSettings?
        val useFirst = mixInConfig != null
        val useSecond: Boolean = fromInputCode
        // With neither mix-in settings nor own annotations to read, there is nothing to collect.
        if (!useFirst && !useSecond) {
            return qNone
        }
        var annotations: AnnotationSet = EmptyAnnotationSet.INSTANCE
        val cls = itemJson as Class<*>?
        val clsMixin = metaCode as Class<*>?
        if (clsMixin != null) {
            annotations = addInheritedAnnotations(annotations, cls, clsMixin)
        }
        if (useSecond) {
            annotations = addAnnotations(annotations, ClassHelper.annotationsOf(cls))
        }
        for (type in list) {
            if (useFirst) {
                val targetType = type.rawClass
                annotations = addInheritedAnnotations(
                    annotations,
                    targetType,
                    (mixInConfig as MixInSettings).mixIns.findMixIn(targetType)
                )
            }
            if (useSecond) {
                annotations = addAnnotations(
                    annotations,
                    ClassHelper.annotationsOf(type.rawClass)
                )
            }
        }
        // Object's mix-in comes last, so it can only add annotations that nothing earlier
        // supplied.
        return (if (useFirst) {
            addInheritedAnnotations(
                annotations,
                Any::class.java,
                (mixInConfig as MixInSettings).mixIns.findMixIn(Any::class.java)
            )
        } else annotations).build()
    }

    /**
     * A null mix-in leaves the set unchanged. Otherwise the mix-in's annotations go first, then
     * those of the classes superTypesOf returns for it.
     */
    fun addInheritedAnnotations(
        annotationSet: AnnotationSet,
        targetClass: Class<*>?,
        mixIn: Class<*>?
    ): AnnotationSet {
        var result = annotationSet
        if (mixIn != null) {
            result = addAnnotations(result, ClassHelper.annotationsOf(mixIn))
            for (next in ClassHelper.superTypesOf(mixIn, targetClass, false) as ArrayList<Class<*>>) {
                result = addAnnotations(result, ClassHelper.annotationsOf(next))
            }
        }
        return result
    }

    /**
     * A null array leaves the set unchanged. A bundle annotation is expanded into its
     * meta-annotations right after it is added.
     */
    fun addAnnotations(
        annotationSet: AnnotationSet,
        annotationArr: Array<Annotation>?
    ): AnnotationSet {
        var result = annotationSet
        if (annotationArr != null) {
            for (annotation in annotationArr) {
                if (!result.has(annotation)) {
                    result = result.plus(annotation)
                    val inspector = viewModel as AnnotationInspector
                    if (inspector.isBundle(annotation)) { // meta-annotation?
                        result = addMetaAnnotations(result, annotation)
                    }
                }
            }
        }
        return result
    }

    fun addMetaAnnotations(
        annotationSet: AnnotationSet,
        annotation: Annotation
    ): AnnotationSet {
        var result = annotationSet
        for (annotation2 in ClassHelper.annotationsOf(annotation.annotationClass.java)) {
            // @Target and @Retention describe the bundle annotation itself rather than the
            // annotated class, so they are not copied. Each annotation is added before recursing,
            // so annotations that annotate each other cannot loop forever.
            if (annotation2 !is Target && annotation2 !is Retention && !result.has(annotation2)) {
                result = result.plus(annotation2)
                val inspector = viewModel as AnnotationInspector
                if (inspector.isBundle(annotation2)) {
                    result = addMetaAnnotations(result, annotation2)
                }
            }
        }
        return result
    }

    /**
     * Constructor for the change-delivery flow used by showError and navigateToDoneScreen.
     */
    constructor(invoiceResult: InvoiceResult?, context: Context?, changeDeliveryParams: ChangeDeliveryParams?, jSONObject: JSONObject?, itemAvailable: Boolean, metaCode: String?) {
        viewModel = invoiceResult
        this.context = context
        model = changeDeliveryParams
        itemJson = jSONObject
        fromInputCode = itemAvailable
        this.metaCode = metaCode
    }

    /**
     * Loading is switched off first on every path. A null code becomes "UNKNOWN_ERROR". Only
     * SI3125 gets a composed, localized message; other codes are passed on unchanged.
     */
    fun showError(
        responseCode: String?,
        responseMsg: String?
    ) {
        val invoiceResult = viewModel as InvoiceResult
        invoiceResult.loading?.postValue(false)
        if (responseCode != null) {
            if ("SI3125" == responseCode) {
                val context = context as Context
                val string = context.getString(R.string.change_delivery_error_desc2)
                var string2: String? = null
                try {
                    if (responseMsg == null || responseMsg.length == 0) {
                        string2 = context.getString(2131951909)
                    } else {
                        // The message holds the texts for "en", "hk" and "cn", separated by '|'
                        val parts = Regex("\\|").split(responseMsg)
                        // For example, "A|B|C" with language "hk" gives "B". Fewer than three
                        // parts or any other language leaves string2 null, and the fallback text
                        // is used.
                        if (parts.size >= 3) {
                            when (LocaleHelper.currentLanguage(context)) {
                                "hk" -> string2 = parts[1]
                                "en" -> string2 = parts[0]
                                "cn" -> string2 = parts[2]
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A parse failure is only logged, and the fallback text below still applies.
                    e.printStackTrace()
                }
                if (string2 == null) {
                    string2 = context.getString(2131951909)
                }
                invoiceResult.errorMessage.postValue(
                    android.support.v4.media.a_2.j(
                        string,
                        string2
                    )
                )
            } else {
                invoiceResult.errorCode.postValue(responseCode)
            }
        } else {
            invoiceResult.errorCode.postValue("UNKNOWN_ERROR")
        }
    }

    /**
     * If the current delivery type's dlv_code is exactly "NOG", the item's expected delivery
     * fields replace the params before the request JSON is built.
     */
    @Throws(SQLException::class)
    fun navigateToDoneScreen() {
        val fromInputCode = fromInputCode
        val metaCode = metaCode as String?
        val invoiceResult = viewModel as InvoiceResult
        val context = context as Context
        val changeDeliveryParams = model as ChangeDeliveryParams
        val jSONObject = itemJson as JSONObject
        val optJSONObject = jSONObject.optJSONObject("item")
        if (optJSONObject != null) {
            val jSONObject2 = changeDeliveryParams.deliveryType
            if ((jSONObject2?.optString("dlv_code")).equals(
                    "NOG",
                    false
                )
            ) {
                changeDeliveryParams.deliveryType = optJSONObject.optJSONObject("expDlvType")
                changeDeliveryParams.deliveryLocation = optJSONObject.optJSONObject("expDlvLoc")
                changeDeliveryParams.deliveryDate = optJSONObject.optString("expDlvDate")
                changeDeliveryParams.deliverySession = optJSONObject.optString("expDlvSess")
            }
        }
        val code: String? = changeDeliveryParams.trackingCode
        val string = changeDeliveryParams.toRequestJson().toString()
        // History is saved only when a tracking code and a manager exist. An SQLException from the
        // transaction escapes before the done screen is started.
        if (code != null) {
            val changeDeliveryManager = invoiceResult.changeDeliveryManager
            if (changeDeliveryManager != null) {
                changeDeliveryManager.openHelper(context)
                // Throws if openHelper leaves databaseHelper null.
                val dbHelper = changeDeliveryManager.databaseHelper!!
                val runtimeExceptionDao = dbHelper.getChangeDeliveryHistoryDao()
                val connectionSource = dbHelper.connectionSource
                TransactionManager(connectionSource).callInTransaction(
                    CallableImpl(changeDeliveryManager, context, code, string, runtimeExceptionDao)
                )
            }
        }
        try {
            val requestModel = changeDeliveryParams.toRequestJson().toString()
            val intent =
                Intent(context, ChangeDeliveryDoneActivity::class.java)
            intent.putExtra("EXTRA_KEY_J_ITEM_DATA", jSONObject.toString())
            intent.putExtra("EXTRA_KEY_META_CODE", metaCode)
            intent.putExtra(
                "EXTRA_KEY_IS_INITIAL_FROM_INPUT_CODE_PAGE",
                fromInputCode
            )
            intent.putExtra("EXTRA_KEY_REQUEST_MODEL", requestModel)
            // The done screen starts before the cast to Activity. If context is not an Activity,
            // the failure is only logged and the current screen stays open.
            context.startActivity(intent)
            (context as Activity).finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * metaCode receives the effective inclusion rule, built from the defaults, the class-level
     * rule and any config override.
     */
    constructor(
        profile: DeserializationConfigImpl,
        context: DeserializationContextExt
    ) {
        this.viewModel = profile
        this.context = context
        var attributes = InclusionRule.EMPTY
        val inspector = context.inspector
        // Class-level rule merged onto the defaults
        val ctxt = if (inspector != null) {
            val orig = inspector.includeValueFor(context.classInfo)
            if (orig != null) {
                if (attributes != null) attributes.merge(orig) else orig
            } else {
                attributes
            }
        } else {
            attributes
        }
        profile.inclusionFor(context.type.rawClass)
        if (ctxt != null) {
            attributes = ctxt.merge(attributes)
        }
        val hard = profile.overrides.inclusion as InclusionRule?
        this.metaCode = if (hard == null) attributes else hard.merge(attributes)
        // Reads attributes, not metaCode, so a config override does not change this flag.
        this.fromInputCode = attributes.mode == InclusionMode.NON_DEFAULT
        this.model = profile.annotationInspector()
    }

    /**
     * Constructor for a raw class with no type bindings. A null config means no inspector and no
     * mix-in.
     */
    constructor(
        config: MapperSettings?,
        cls: Class<*>,
        mixInConfig: MapperSettings?
    ) {
        itemJson = cls
        this.context = mixInConfig
        this.model = TypeParams.EMPTY
        if (config == null) {
            viewModel = null
            metaCode = null
        } else {
            val useAnnotations = MapperOption.USE_ANNOTATIONS.enabledIn(config.featureFlags)
            viewModel = (if (useAnnotations) config.annotationInspector() else null)
            metaCode = if (mixInConfig != null) (mixInConfig as MixInSettings).mixIns.findMixIn(cls) else null
        }
        fromInputCode = (viewModel as AnnotationInspector?) != null && !ClassHelper.isJdkType(cls)
    }

    companion object {

        /**
         * Types are deduplicated by raw class, and a duplicate returns before its interfaces are
         * walked again. When specified is false, the type itself is skipped but its interfaces are
         * still walked.
         */
        @JvmStatic
        fun addTypeAndSupertypes(
            type: JsonType,
            c: ArrayList<JsonType>,
            specified: Boolean
        ) {
            val cls = type.rawClass
            if (specified) {
                var i = 0
                val len = c.size
                while (i < len) {
                    if (c[i].rawClass == cls) return
                    ++i
                }
                c.add(type)
                // List and Map are not expanded any further
                if (cls == List::class.java || cls == MutableMap::class.java) {
                    return
                }
            }
            val superInterfaces = (type as BaseType).interfaces
            val interfaceList: List<JsonType> = if (superInterfaces == null) {
                emptyList()
            } else {
                when (superInterfaces.size) {
                    0 -> emptyList()
                    1 -> listOf(superInterfaces[0])
                    else -> superInterfaces.asList()
                }
            }
            for (t in interfaceList) {
                addTypeAndSupertypes(t, c, true)
            }
        }

        /**
         * Interfaces are walked before the superclass. Object and Enum stop the walk together with
         * their own supertypes.
         */
        @JvmStatic
        fun addSupertypes(
            type: JsonType,
            c: ArrayList<JsonType>,
            specified: Boolean
        ) {
            val cls = type.rawClass
            // Object and Enum are never included
            if (cls != Any::class.java && cls != Enum::class.java) {
                if (specified) {
                    var i = 0
                    val len = c.size
                    while (i < len) {
                        if (c[i].rawClass == cls) return
                        ++i
                    }
                    c.add(type)
                }
                val superInterfaces = (type as BaseType).interfaces
                val interfaceList: List<JsonType> = if (superInterfaces == null) {
                    emptyList()
                } else {
                    when (superInterfaces.size) {
                        0 -> emptyList()
                        1 -> listOf(superInterfaces[0])
                        else -> superInterfaces.asList()
                    }
                }
                for (t in interfaceList) {
                    addTypeAndSupertypes(t, c, true)
                }
                val superClass = type.superType()
                if (superClass != null) {
                    addSupertypes(superClass, c, true)
                }
            }
        }

        /**
         * An array class with no mix-in gets a bare descriptor. Any other class needs a non-null
         * config because of config!! below.
         */
        @JvmStatic
        fun createBeanDescription(
            config: MapperSettings?,
            cls: Class<*>
        ): BeanDescriptor {
            if (cls.isArray && (config == null || (config as MixInSettings).mixIns.findMixIn(cls) == null)) {
                return BeanDescriptor(cls)
            }
            val resolver = DeliveryChangeHelper(config, cls, config)
            // An empty supertype list limits collection to the class, its mix-in and Object's
            // mix-in.
            val superTypes: List<JsonType> = emptyList()
            val annotations = resolver.buildTypeBindings(superTypes)
            val typeBuilder = config!!.baseSettings.typeBuilder
            return BeanDescriptor(
                null,
                cls,
                superTypes,
                resolver.metaCode as Class<*>?,
                annotations,
                resolver.model as TypeParams,
                resolver.viewModel as AnnotationInspector?,
                config,
                typeBuilder,
                resolver.fromInputCode
            )
        }
    }
}
