/*
 * Gathers helpers for loading a Glide module by class name, reading system locales, hashing APK
 * signing certificates, zlib compression, view colour and visibility, three SOAP calls to one
 * service path, a reflective emoji set lookup and map building. Each SOAP method builds a request
 * object, attaches a device sub-node, registers marshals on a new envelope and returns the raw
 * response, or null on failure. getApkSignatures depends on readCertificates reading an entry to
 * the end before asking for its certificates. toMap and mapOfImpl size their LinkedHashMaps with
 * toMapCapacity, and toMap and toMapOrEmpty return empty or singleton maps for zero or one entry.
 */
package app.support

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.TextView
import app.common.PairValue
import app.compat.CompatHolder
import androidx.core.graphics.drawable.DrawableCompat
import app.listeners.NumberMarshal
import app.model.PostalItem
import app.sync2.DeviceInfo
import com.bumptech.glide.module.GlideModule
import com.gardetra.android.R
import com.gardetra.android.config.ServerConfig
import com.tencent.turingfd.sdk.antibot_oversea.u2
import com.tencent.turingfd.sdk.antibot_oversea.v0_2
import androidx.core.os.LocaleListCompat
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.security.cert.Certificate
import java.util.Collections
import java.util.NoSuchElementException
import java.util.zip.DeflaterOutputStream
import java.util.zip.InflaterInputStream
import org.json.JSONObject
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.MarshalBase64
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException

/**
 * Assorted helpers for locales, APK signatures, compression, view styling,
 * SOAP requests and maps.
 */
object AppUtils {

    @JvmField
    var firstField: Field? = null

    @JvmField
    var firstFieldFetched: Boolean = false

    @JvmField
    var cachedClass: Class<*>? = null

    @JvmField
    var cachedClassFetched: Boolean = false

    @JvmField
    var secondField: Field? = null

    @JvmField
    var secondFieldFetched: Boolean = false

    @JvmField
    var thirdField: Field? = null

    @JvmField
    var thirdFieldFetched: Boolean = false

    // Removed library members with no app caller: unwrapDrawable (androidx.core DrawableCompat),
    // getOrThrow (Kotlin map defaults) and isEnabled (androidx.webkit features): their classes are
    // not in the tree. The real libraries do that work.

    fun loadGlideModule(className: String?): GlideModule {
        val parsedModuleClass: Class<*>
        try {
            // A null class name throws NullPointerException here, before any lookup. An unknown
            // class becomes IllegalArgumentException, with the original exception kept as its
            // cause.
            parsedModuleClass = Class.forName(className!!) as Class<*>
        } catch (e: ClassNotFoundException) {
            throw IllegalArgumentException("Unable to find GlideModule implementation", e)
        }

        var parsedModule: Any? = null
        try {
            // The class needs a no-argument constructor. Each of the four reflective failures
            // below goes through the helper, which always throws, so the type check after this
            // block only ever sees a constructed object.
            parsedModule = parsedModuleClass.getDeclaredConstructor().newInstance() 
        } catch (e: InstantiationException) {
            throwInstantiateGlideModuleException(parsedModuleClass, e)
        } catch (e: IllegalAccessException) {
            throwInstantiateGlideModuleException(parsedModuleClass, e)
        } catch (e: NoSuchMethodException) {
            throwInstantiateGlideModuleException(parsedModuleClass, e)
        } catch (e: InvocationTargetException) {
            throwInstantiateGlideModuleException(parsedModuleClass, e)
        }

        // A class that loads and constructs but does not implement GlideModule is rejected here
        // with its instance in the message.
        if (parsedModule !is GlideModule) {
            throw RuntimeException("Expected instanceof GlideModule, but found: " + parsedModule)
        }
        return parsedModule
    }

    /**
     * Never returns normally. Every call ends in a RuntimeException that keeps the reflective
     * failure as its cause.
     */
    fun throwInstantiateGlideModuleException(parsedModuleClass: Class<*>, e: ReflectiveOperationException) {
        throw RuntimeException("Unable to instantiate GlideModule implementation for " + parsedModuleClass, e)
    }

    /**
     * From API 33 this reads the device's system locales from LocaleManager. Below that, it reads
     * the system Resources configuration, not the app's own. If the service is missing or no tags
     * are set, it falls back to the empty list.
     */
    fun getSystemLocales(context: Context): LocaleListCompat {
        // Starts as the empty list, so either branch can leave it unchanged when nothing usable is
        // found.
        var holder: LocaleListCompat = LocaleListCompat.getEmptyLocaleList()

        if (android.os.Build.VERSION.SDK_INT >= 33) {
            // A null service leaves the empty list in place.
            val service = context.getSystemService("locale")
            if (service != null) {
                val localeList = (service as android.app.LocaleManager).systemLocales
                holder = LocaleListCompat.wrap(localeList)
            }
        } else {
            val languageTags = android.content.res.Resources.getSystem()
                .configuration.locales.toLanguageTags()

            // A null or empty tag string keeps the empty fallback.
            if (languageTags != null && !languageTags.isEmpty()) {
                // The language tags are comma-separated, so "en-US,fr-FR" splits into two tags and
                // becomes a two-entry LocaleList in that order.
                val tags = languageTags.split(",")
                val parsedLocales = tags.map { java.util.Locale.forLanguageTag(it) }.toTypedArray()
                holder = LocaleListCompat.wrap(android.os.LocaleList(*parsedLocales))
            }
        }

        return holder
    }

    fun getApkSignatures(apkFile: File): ArrayList<String> {
        val certHashes = ArrayList<String>()
        // Opening the file sits outside the try, so a file that cannot be opened as a JAR throws
        // to the caller. Read errors after that are swallowed and produce an empty list.
        val jarFile = java.util.jar.JarFile(apkFile)

        try {
            val manifestEntry = jarFile.getJarEntry("AndroidManifest.xml")
            // Only the manifest entry's certificates are read. The 8192-byte buffer is scratch
            // space for draining the entry.
            val certificates = readCertificates(jarFile, manifestEntry, ByteArray(8192))

            if (certificates != null) {
                for (cert in certificates) {
                    // One string is added per certificate, in the order the entry reports them. An
                    // unsigned entry yields null certificates and an empty list.
                    certHashes.add(u2.b(cert.encoded))
                }
            }
        } catch (e: Exception) {
            // Ignore read errors
        } finally {
            // The JAR is closed on every path, including when the read fails.
            jarFile.close()
        }

        return certHashes
    }

    fun deflate(data: ByteArray): ByteArray? {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val deflaterOutputStream = DeflaterOutputStream(byteArrayOutputStream)

        try {
            deflaterOutputStream.write(data)
            // finish() flushes the compressor's remaining output into the byte stream. Without it,
            // toByteArray would return truncated data.
            deflaterOutputStream.finish()
            val deflated = byteArrayOutputStream.toByteArray()
            return deflated
        } catch (e: Exception) {
            // Any failure gives null rather than a partial result, so callers must check for null.
            return null
        } finally {
            try {
                byteArrayOutputStream.close()
                deflaterOutputStream.close()
            } catch (e: java.io.IOException) {
                e.printStackTrace()
            }
        }
    }

    fun inflate(data: ByteArray): ByteArray? {
        val byteArrayInputStream = ByteArrayInputStream(data)
        val inflaterInputStream = InflaterInputStream(byteArrayInputStream)
        val byteArrayOutputStream = ByteArrayOutputStream()

        try {
            var b: Int
            // Reads one decompressed byte per call until -1 marks the end of the stream.
            while (inflaterInputStream.read().also { b = it } != -1) {
                byteArrayOutputStream.write(b)
            }
            val inflated = byteArrayOutputStream.toByteArray()
            return inflated
        } catch (e: Exception) {
            // Data that is not valid zlib makes the read throw. That is caught here, so corrupt
            // input returns null instead of throwing.
            return null
        } finally {
            try {
                // Close failures are only printed. A result already chosen in the try or catch is
                // still returned.
                byteArrayInputStream.close()
                inflaterInputStream.close()
                byteArrayOutputStream.close()
            } catch (e: java.io.IOException) {
                e.printStackTrace()
            }
        }
    }

    fun readCertificates(jarFile: java.util.jar.JarFile, entry: java.util.jar.JarEntry?, buffer: ByteArray): Array<Certificate>? {
        var inputStream: java.io.InputStream? = null

        return try {
            // Must be a stream for the same entry that is passed in, because reading that stream
            // is what fills in the entry's certificates.
            inputStream = jarFile.getInputStream(entry)

            // The entry has to be read fully before its certificates are available
            while (inputStream!!.read(buffer, 0, buffer.size) != -1) {
                // Empty body - just consume the stream
            }

            // Certificates of the fully read entry
            entry?.certificates
        } catch (e: java.io.IOException) {
            // An I/O error while reading gives null, so the caller treats it the same as an
            // unsigned entry.
            null
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: java.io.IOException) {
                    // ignore
                }
            }
        }
    }

    fun applyBackgroundColor(view: View, isDarkMode: Boolean) {
        if (isDarkMode) {
            // Dark mode uses the mainRed colour resource. Light mode uses the white resource.
            view.setBackgroundColor(view.resources.getColor(R.color.mainRed))
        } else {
            view.setBackgroundColor(view.resources.getColor(R.color.white))
        }
    }

    fun applyTextColor(textView: TextView, isDarkMode: Boolean) {
        if (isDarkMode) {
            // Dark mode uses the same mainRed resource as applyBackgroundColor. Light mode uses a
            // fixed parsed colour instead of a resource.
            textView.setTextColor(textView.resources.getColor(R.color.mainRed))
        } else {
            textView.setTextColor(Color.parseColor("#595959"))
        }
    }

    fun hideIfMatched(view: View, postalItem: PostalItem) {
        // Sets the opposite visibility from showIfMatched for the same check result, so a pair of
        // views can be toggled against each other.
        if (v0_2.M(postalItem, view.context)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    fun showIfMatched(view: View, postalItem: PostalItem) {
        // GONE removes the view from layout, not just from sight.
        if (v0_2.M(postalItem, view.context)) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    fun getData(type: String, userId: String, language: String, deviceInfo: DeviceInfo): Any? {
        // A null udid throws NullPointerException here, before any request is built.
        Log.i("userID", deviceInfo.udid!!)

        val NAMESPACE = "https://m.parcel-desk.example/mobileAppWS/services/CfcsService"
        val METHOD_NAME = "getData"
        val URL = "m.parcel-desk.example"
        val PATH = "/mobileAppWS/services/CfcsServiceCapt"
        val PORT = 443
        val TIMEOUT = 20000

        val request = SoapObject(NAMESPACE, METHOD_NAME)
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)

        // Marshals are registered on this envelope only and must be in place before the call
        // serializes the request. MarshalBase64 lets byte arrays go out as base64 text.
        MarshalBase64().register(envelope)
        NumberMarshal(2).register(envelope)
        NumberMarshal(0).register(envelope)
        NumberMarshal(1).register(envelope)

        envelope.outputSoapObject = request
        request.addProperty("type", type)
        request.addProperty("sUid", userId)
        request.addProperty("lang", language)

        // The device sub-node has an empty namespace and name and carries the same five fields in
        // all three SOAP methods.
        val deviceNode = SoapObject("", "")
        deviceNode.addProperty("deviceName", deviceInfo.deviceName)
        deviceNode.addProperty("model", deviceInfo.model)
        deviceNode.addProperty("osVersion", deviceInfo.osVersion)
        deviceNode.addProperty("udid", deviceInfo.udid)
        deviceNode.addProperty("version", deviceInfo.version)
        request.addProperty("ud", deviceNode)

        Log.i("ChangeOffice", request.toString())
        // Must be set before the call, because it changes how the envelope is serialized.
        envelope.dotNet = true

        var result: Any? = null
        try {
            val httpTransport = HttpTransportSE(ServerConfig.url(ServerConfig.WS, "https://$URL:$PORT$PATH"), TIMEOUT)
            httpTransport.debug = true
            // The SOAP action is passed as null, and the blocking call uses the 20000 ms timeout
            // given to the transport.
            httpTransport.call(null, envelope)
            httpTransport.path
            Log.i("ChangeOffice result", envelope.response.toString())
            result = envelope.response
            Log.i("ChangeOffice", result.toString())
        } catch (e: IOException) {
            Log.e("IO: ", e.message)
        } catch (e: XmlPullParserException) {
            Log.e("XML: ", e.message)
        }

        return result
    }

    fun insertCallData(
        json: JSONObject, refNo: String, itemNo: String, phoneNumber: String, email: String,
        nextCollectionOfficeUid: String, nextCollectionOfficeName: String, language: String, deviceInfo: DeviceInfo
    ): Any? {
        Log.i("userID", deviceInfo.udid!!)

        val NAMESPACE = "https://m.parcel-desk.example/mobileAppWS/services/CfcsService"
        val METHOD_NAME = "insertCallData"
        val URL = "m.parcel-desk.example"
        val PATH = "/mobileAppWS/services/CfcsServiceCapt"
        val PORT = 443
        val TIMEOUT = 20000

        val soapObject = SoapObject(NAMESPACE, METHOD_NAME)
        val soapEnvelope = SoapSerializationEnvelope(SoapEnvelope.VER11)

        MarshalBase64().register(soapEnvelope)
        NumberMarshal(2).register(soapEnvelope)
        NumberMarshal(0).register(soapEnvelope)
        NumberMarshal(1).register(soapEnvelope)

        soapEnvelope.outputSoapObject = soapObject

        // Both values are fetched before either is added. If either key is missing, neither
        // property is sent and the request goes ahead without them. The JSON key "randstr" is sent
        // as "randStr".
        try {
            val ticket = json.getString("ticket")
            val randstr = json.getString("randstr")
            soapObject.addProperty("ticket", ticket)
            soapObject.addProperty("randStr", randstr)
        } catch (e: Exception) {
            // ignore
        }

        // Properties are serialized in the order they are added, so this order sets the order of
        // the elements in the request.
        soapObject.addProperty("refNo", refNo)
        soapObject.addProperty("itemNo", itemNo)
        soapObject.addProperty("sDestCollOfficeUid", nextCollectionOfficeUid)
        soapObject.addProperty("telNo", phoneNumber)
        soapObject.addProperty("email", email)
        soapObject.addProperty("lang", language)
        soapObject.addProperty("collectionOfficename", nextCollectionOfficeName)

        val deviceNode = SoapObject("", "")
        deviceNode.addProperty("deviceName", deviceInfo.deviceName)
        deviceNode.addProperty("model", deviceInfo.model)
        deviceNode.addProperty("osVersion", deviceInfo.osVersion)
        deviceNode.addProperty("udid", deviceInfo.udid)
        deviceNode.addProperty("version", deviceInfo.version)
        soapObject.addProperty("ud", deviceNode)

        Log.i("ChangeOffice", soapObject.toString())
        soapEnvelope.dotNet = true

        var result: Any? = null
        try {
            val httpTransport = HttpTransportSE(ServerConfig.url(ServerConfig.WS, "https://$URL:$PORT$PATH"), TIMEOUT)
            httpTransport.debug = true
            httpTransport.call(null, soapEnvelope)
            httpTransport.path
            // On success the envelope's response object is returned as-is, without conversion.
            result = soapEnvelope.response
            Log.i("ChangeOffice", result.toString())
        } catch (e: IOException) {
            Log.e("IO: ", e.message)
        } catch (e: XmlPullParserException) {
            Log.e("XML: ", e.message)
        }

        return result
    }

    fun insertContactUs(
        json: JSONObject, itemNo: String, name: String, phoneNumber: String, email: String,
        comment: String, language: String, deviceInfo: DeviceInfo
    ): Any? {
        Log.i("userID", deviceInfo.udid!!)

        val NAMESPACE = "https://m.parcel-desk.example/mobileAppWS/services/CfcsService"
        val METHOD_NAME = "insertContactUs"
        val URL = "m.parcel-desk.example"
        val PATH = "/mobileAppWS/services/CfcsServiceCapt"
        val PORT = 443
        val TIMEOUT = 20000

        val soapObject = SoapObject(NAMESPACE, METHOD_NAME)
        val soapEnvelope = SoapSerializationEnvelope(SoapEnvelope.VER11)

        MarshalBase64().register(soapEnvelope)
        NumberMarshal(2).register(soapEnvelope)
        NumberMarshal(0).register(soapEnvelope)
        NumberMarshal(1).register(soapEnvelope)

        soapEnvelope.outputSoapObject = soapObject

        // Same all-or-nothing handling as in insertCallData: a missing ticket or randstr drops
        // both properties.
        try {
            val ticket = json.getString("ticket")
            val randstr = json.getString("randstr")
            soapObject.addProperty("ticket", ticket)
            soapObject.addProperty("randStr", randstr)
        } catch (e: Exception) {
            // ignore
        }

        // The user's comment goes out as "msg" and the name as "custName".
        soapObject.addProperty("itemNo", itemNo)
        soapObject.addProperty("custName", name)
        soapObject.addProperty("telNo", phoneNumber)
        soapObject.addProperty("email", email)
        soapObject.addProperty("msg", comment)
        soapObject.addProperty("lang", language)

        val deviceNode = SoapObject("", "")
        deviceNode.addProperty("deviceName", deviceInfo.deviceName)
        deviceNode.addProperty("model", deviceInfo.model)
        deviceNode.addProperty("osVersion", deviceInfo.osVersion)
        deviceNode.addProperty("udid", deviceInfo.udid)
        deviceNode.addProperty("version", deviceInfo.version)
        soapObject.addProperty("ud", deviceNode)

        Log.i("ChangeOffice", soapObject.toString())
        soapEnvelope.dotNet = true

        var result: Any? = null
        try {
            val httpTransport = HttpTransportSE(ServerConfig.url(ServerConfig.WS, "https://$URL:$PORT$PATH"), TIMEOUT)
            httpTransport.debug = true
            httpTransport.call(null, soapEnvelope)
            httpTransport.path
            // Reading the response also throws for a fault body, which lands in the IOException
            // branch and leaves the result null.
            Log.i("ChangeOffice result", soapEnvelope.response.toString())
            result = soapEnvelope.response
            Log.i("ChangeOffice", result.toString())
        } catch (e: IOException) {
            Log.e("IO: ", e.message)
        } catch (e: XmlPullParserException) {
            Log.e("XML: ", e.message)
        }

        return result
    }

    fun getEmojiConsistencySet(): Set<*> {
        return try {
            // Looked up by name, so a platform without this class throws. The outer catch turns
            // that into an empty set.
            val emojiConsistencyClass = Class.forName("android.text.EmojiConsistency")
            val getEmojiConsistencySetMethod = emojiConsistencyClass.getMethod("getEmojiConsistencySet")
            // Invoked with a null receiver, so the method is called as a static method.
            val result = getEmojiConsistencySetMethod.invoke(null)
            
            if (result == null) {
                return setOf<Any>()
            }
            
            val set = result as? Set<*> ?: return setOf<Any>()
            
            // Every element has to be an int array, otherwise the set is not usable
            val iterator = set.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                // A single element that is not an int array rejects the whole set, not just that
                // element.
                if (element !is IntArray) {
                    return setOf<Any>()
                }
            }
            set
        } catch (e: Throwable) {
            setOf<Any>()
        }
    }

    fun loadString(context: Context): String {
        return context.resources.getString(R.string.emoji)
    }

    /**
     * Returns a HashMap capacity that holds size entries under the default 0.75 load factor
     * without resizing. For example, 2 gives 3, 3 gives 5 (3 / 0.75 + 1), and 12 gives 17.
     * Negative sizes pass through unchanged, and sizes of 2^30 or more give Int.MAX_VALUE.
     */
    fun toMapCapacity(size: Int): Int {
        return when {
            size < 0 -> size
            size < 3 -> size + 1
            size < 1 shl 30 -> (size / 0.75f + 1.0f).toInt()
            else -> Int.MAX_VALUE
        }
    }

    fun toSingletonMap(pair: PairValue<Any?, Any?>): Map<Any?, Any?> {
        // The returned map is immutable. Calling put on it throws.
        return Collections.singletonMap(pair.first, pair.second)
    }

    fun mapOfImpl(vararg pairs: PairValue<Any?, Any?>): Map<Any?, Any?> {
        val emptyArray = pairs as Array<PairValue<Any?, Any?>>
        // With one or more pairs it returns a mutable LinkedHashMap, and with none a read-only
        // empty map, so callers cannot rely on either.
        return if (emptyArray.isNotEmpty()) {
            // Calculate capacity based on array size
            val capacity = toMapCapacity(emptyArray.size)
            // Create a LinkedHashMap with calculated capacity
            val mapFromArray = LinkedHashMap<Any?, Any?>(capacity)

            // Iterate over each pair in the array and add to the map
            for (pair in emptyArray) {
                // A repeated key overwrites the earlier value but keeps the position where that
                // key was first inserted.
                mapFromArray.put(pair.first, pair.second)
            }

            mapFromArray
        } else {
            // Return an empty map if no pairs are provided
            emptyMap()
        }
    }

    fun tintDrawable(drawable: Drawable, color: Int) {
        DrawableCompat.setTint(drawable, color)
    }

    fun getAnimationResourceId(context: Context, attrId: Int): Int {
        // Reads the attribute from the platform's activity animation style, not from the context's
        // theme.
        val styledTypedArrays = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attrId))
        // Gives -1 when the style does not define the attribute. The typed array is recycled right
        // after, so it must not be read again.
        val attributeResourceId = styledTypedArrays.getResourceId(0, -1)
        styledTypedArrays.recycle()
        return attributeResourceId
    }

    fun toMap(pairs: ArrayList<PairValue<Any?, Any?>>): Map<Any?, Any?> {
        return when (pairs.size) {
            0 -> emptyMap()
            // A single pair gives an immutable singleton map. Two or more give a mutable
            // LinkedHashMap in which later duplicate keys win.
            1 -> toSingletonMap(pairs[0] as PairValue<Any?, Any?>)
            else -> {
                val capacity = toMapCapacity(pairs.size)
                val destination = LinkedHashMap<Any?, Any?>(capacity)
                for (pair in pairs) {
                    destination[pair.first] = pair.second
                }
                destination
            }
        }
    }

    fun toMapOrEmpty(map: LinkedHashMap<Any?, Any?>): Map<Any?, Any?> {
        return when {
            // The result is never the passed-in map. Empty and single-entry inputs become
            // immutable maps, and larger ones are copied.
            map.isEmpty() -> {
                emptyMap()
            }
            map.size == 1 -> {
                val entry = map.entries.iterator().next()
                Collections.singletonMap(entry.key, entry.value)
            }
            else -> {
                // Larger maps are returned as a copy
                toLinkedHashMap(map)
            }
        }
    }

    fun toLinkedHashMap(map: Map<Any?, Any?>): LinkedHashMap<Any?, Any?> {
        // Makes a new map that keeps the source's iteration order, so later changes to either map
        // do not affect the other.
        return LinkedHashMap(map)
    }

}
