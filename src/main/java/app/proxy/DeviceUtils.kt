/*
 * Collects stateless helpers: network and battery probes that turn failures into sentinel values,
 * a text description of the active network, file copying and font temp files, byte escaping,
 * locale-aware date formatting, integer progression arithmetic and URL building. Most helpers
 * stand alone. copyRawResourceToFile goes through copyStreamToFile, and both release their streams
 * with closeQuietly. formatSubmittedDate picks its locale through getLocale, and
 * progressionLastElement relies on positiveMod for non-negative remainders.
 */
package app.proxy

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Proxy
import android.net.Uri
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import androidx.datastore.preferences.protobuf.ByteString
import app.util2.SyncHelper
import com.gardetra.android.R
import com.gardetra.android.config.ServerConfig
import com.tencent.turingfd.sdk.antibot_oversea.u2
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

object DeviceUtils {
    /**
     * Returns 0 for Wi-Fi, 2 for mobile with a proxy host set, 1 for mobile without one and 3 for
     * any other connecting or connected type. It returns -1 with no active network or in any other
     * state, -2 when an error message names ACCESS_NETWORK_STATE, and -3 for any other error.
     */
    fun getNetworkType(context: Context): Byte {
        try {
            val systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = systemService.activeNetworkInfo
            if (activeNetworkInfo != null &&
                (activeNetworkInfo.state == NetworkInfo.State.CONNECTING ||
                        activeNetworkInfo.state == NetworkInfo.State.CONNECTED)
            ) {
                if (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    return 0
                }
                if (activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    if (Proxy.getDefaultHost() != null || android.net.Proxy.getHost(context) != null) {
                        return 2
                    }
                    return 1
                }
                return 3
            }
            return -1
        } catch (e: Throwable) {
            val msg = e.message
            return if (msg != null && msg.contains("ACCESS_NETWORK_STATE")) -2 else -3
        }
    }

    fun getBatteryLevel(context: Context): Int {
        try {
            // Passing a null receiver registers nothing; the call returns the last sticky battery
            // broadcast, or null if there is none.
            val intent = context.registerReceiver(
                null as BroadcastReceiver?,
                IntentFilter("android.intent.action.BATTERY_CHANGED")
            )
            if (intent == null || !TextUtils.equals(
                    intent.action,
                    "android.intent.action.BATTERY_CHANGED"
                )
            ) {
                return -1
            }
            var level = 0
            return try {
                level = intent.getIntExtra("level", 0)
                val maxLevel = intent.getIntExtra("scale", 100)
                // A scale of 0 would divide by zero, so it yields -1 instead.
                if (maxLevel == 0) {
                    return -1
                } else {
                    // Integer percentage clamped to 0..100: level 45 with scale 50 gives 90, and
                    // level 1 with scale 3 gives 33.
                    val rawLevel = level * 100 / maxLevel
                    if (rawLevel < 0) 0 else if (rawLevel > 100) 100 else rawLevel
                }
            } catch (e: Throwable) {
                return -1
            }
        } catch (e: Throwable) {
            return -1
        }
    }

    // Removed library members with no app caller: parseWithUtf8 (TuringFD JCE struct reading),
    // recordKey (WorkManager work id record) and getDefaultValue (Jackson default values). The
    // real libraries and the SDK do that work.

    // Transport and capability bit masks, interface name, addresses and DNS servers of the active network
    fun describeActiveNetwork(): String? {
        // Produces "transports,capabilities,interface,addresses,dns" with list items joined by
        // semicolons, or only the first two fields when link properties are missing. It returns
        // null with no active network, with no capabilities, or on any error caught inside the
        // try.
        val appContext = synchronized(u2::class.java) {
            u2.a
        }
        val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return null
        try {
            val currentContext = synchronized(u2::class.java) {
                u2.a
            }
            val connectivityManager = currentContext.getSystemService("connectivity") as ConnectivityManager
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork) ?: return null

            val sb = StringBuilder()
            val mTransportTypes = u2.a(networkCapabilities.javaClass, "mTransportTypes", networkCapabilities)
            var type: Long = 0
            // The reflected field is used only when it is a Long. Otherwise the mask is rebuilt by
            // probing transports 0 to 63 and setting bit i for each one present, so Wi-Fi alone
            // (transport 1) gives 2.
            if (mTransportTypes is Long) {
                type = mTransportTypes
            } else {
                for (i in 0..63) {
                    if (networkCapabilities.hasTransport(i)) {
                        type = type or (1L shl i)
                    }
                }
            }
            sb.append(type)
            sb.append(",")

            val mNetworkCapabilities = u2.a(networkCapabilities.javaClass, "mNetworkCapabilities", networkCapabilities)
            var capability: Long = 0
            if (mNetworkCapabilities is Long) {
                capability = mNetworkCapabilities
            } else {
                for (i in 0..63) {
                    if (networkCapabilities.hasCapability(i)) {
                        capability = capability or (1L shl i)
                    }
                }
            }
            sb.append(capability)

            val linkProperties = connectivityManager.getLinkProperties(activeNetwork) ?: return sb.toString()
            val interfaceName = linkProperties.interfaceName
            // Commas and semicolons are the output's separators, so they are stripped from the
            // name.
            val replace = (interfaceName ?: "").replace(",", "").replace(";", "")
            sb.append(",")
            sb.append(replace)
            sb.append(",")

            val linkAddresses = linkProperties.linkAddresses
            if (!linkAddresses.isNullOrEmpty()) {
                for (index in linkAddresses.indices) {
                    val hostAddress = linkAddresses[index].address.hostAddress
                    sb.append(hostAddress)
                    if (index != linkAddresses.size - 1) {
                        sb.append(";")
                    }
                }
            }
            // This comma is appended even when there are no addresses, so the DNS field keeps its
            // position and an empty address list shows as two adjacent commas.
            sb.append(",")

            val dnsServers = linkProperties.dnsServers
            if (!dnsServers.isNullOrEmpty()) {
                for (index in dnsServers.indices) {
                    val hostAddress = dnsServers[index].hostAddress
                    sb.append(hostAddress)
                    if (index != dnsServers.size - 1) {
                        sb.append(";")
                    }
                }
            }
            return sb.toString()
        } catch (e: Throwable) {
        }
        return null
    }

    fun isNetworkConnected(context: Context): Boolean {
        try {
            val connectivityManager =
                context.getSystemService("connectivity") as ConnectivityManager? ?: return false
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            var z = true
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                z = false
            }
            return z
        } catch (e: Throwable) {
            val msg = e.message
            // When the error message mentions ACCESS_NETWORK_STATE this reports true, so a missing
            // permission counts as connected; any other error gives false.
            return if (msg != null && msg.contains("ACCESS_NETWORK_STATE")) true else false
        }
    }

    /**
     * Creates a dynamic proxy implementing only cls, loaded by DeviceUtils's class loader and
     * forwarding every call to obj. A null handler gives null, and cls must be an interface or the
     * proxy call throws.
     */
    fun newProxyInstance(cls: Class<*>, obj: InvocationHandler?): Any? {
        return if (obj != null) cls.cast(
            java.lang.reflect.Proxy.newProxyInstance(
                DeviceUtils::class.java.classLoader, arrayOf<Class<*>>(cls), obj
            )
        ) else null
    }

    /**
     * Accepts any range with 0 <= fromIndex <= toIndex <= size, including an empty one such as (0,
     * 0, 0). For example, (2, 5, 4) throws IndexOutOfBoundsException and (3, 2, 5) throws
     * IllegalArgumentException.
     */
    fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        } else if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
        return
    }

    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            // Only IOException is swallowed; any other exception from close propagates.
            try {
                closeable.close()
            } catch (e: IOException) {
            }
        }
    }

    fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        // TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE
        // on overflow, so 1500 milliseconds becomes 1 second.
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }

    fun copyRawResourceToFile(file: File, resources: Resources, resId: Int): Boolean {
        var inputStream: InputStream? = null
        return try {
            // If openRawResource throws, inputStream is still null, closeQuietly does nothing and
            // the exception reaches the caller.
            inputStream = resources.openRawResource(resId)
            copyStreamToFile(inputStream, file)
        } finally {
            closeQuietly(inputStream)
        }
    }

    fun copyStreamToFile(inputStream: InputStream, file: File): Boolean {
        // Disk writes are allowed on this thread for the copy, and the previous policy is restored
        // in the finally block even if the copy fails.
        val oldPolicy: StrictMode.ThreadPolicy = StrictMode.allowThreadDiskWrites()
        var outputStream: FileOutputStream? = null
        return try {
            // Passing false truncates any existing file instead of appending to it.
            outputStream = FileOutputStream(file, false)
            val buffer = ByteArray(1024)
            while (true) {
                val readLen = inputStream.read(buffer)
                // read returns -1 only at end of stream; otherwise readLen bytes, up to 1024, are
                // written.
                if (readLen == -1) {
                    break
                }
                outputStream.write(buffer, 0, readLen)
            }
            true
        } catch (e: IOException) {
            Log.e(
                "TypefaceCompatUtil",
                "Error copying resource contents to temp file: " + e.message
            )
            false
        } finally {
            closeQuietly(outputStream)
            StrictMode.setThreadPolicy(oldPolicy)
        }
    }

    // Escapes the bytes as the body of a quoted string literal, non-printable bytes in octal
    fun escapeBytes(bytes: ByteString): String {
        val builder = StringBuilder(bytes.size())
        for (i in 0 until bytes.size()) {
            // byteAt gives a signed byte, so bytes above 127 arrive as -128..-1 and fall through
            // to the octal branch.
            val value = bytes.byteAt(i).toInt()
            when (value) {
                34 -> {
                    builder.append("\\\"")
                }
                7 -> {
                    builder.append("\\a")
                }
                8 -> {
                    builder.append("\\b")
                }
                12 -> {
                    builder.append("\\f")
                }
                13 -> {
                    builder.append("\\r")
                }
                9 -> {
                    builder.append("\\t")
                }
                11 -> {
                    builder.append("\\v")
                }
                else -> when (value) {
                    92 -> {
                        builder.append("\\\\")
                    }
                    10 -> {
                        builder.append("\\n")
                    }
                    39 -> {
                        builder.append("\\'")
                    }
                    else -> {
                        if (value < 32 || value > 126) {
                            builder.append("\\")
                            // The masks keep only the low eight bits, so signed values still give
                            // the unsigned octal digits: -56 is 200, written as a backslash
                            // followed by 310.
                            builder.append((((value ushr 6) and 3) + 48).toChar())
                            builder.append((((value ushr 3) and 7) + 48).toChar())
                            builder.append(((value and 7) + 48).toChar())
                        } else {
                            builder.append(value.toChar())
                        }
                    }
                }
            }
        }
        return builder.toString()
    }

    fun formatSubmittedDate(context: Context, dateStr: String): String? {
        try {
            // The input must be yyyyMMdd. The output uses the pattern from resources in the app
            // locale and is upper-cased with Locale.ROOT, so month abbreviations come out in
            // capitals. A parse failure is caught and gives null.
            val string = context.getString(R.string.lbl_easy_precustoms_submitted_date_format)
            val simpleDateFormat = java.text.SimpleDateFormat("yyyyMMdd")
            val simpleDateFormat2 =
                java.text.SimpleDateFormat(string, getLocale(context))
            // SimpleDateFormat is lenient by default, so an out-of-range day rolls over into the
            // next month instead of failing.
            val date: Date? = simpleDateFormat.parse(dateStr)
            if (date == null) {
                return null
            }
            val format = simpleDateFormat2.format(date)
            return format.uppercase(Locale.ROOT)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun getLocale(context: Context): Locale {
        // Any locale that is neither English nor Traditional Chinese falls back to Simplified
        // Chinese.
        return if (SyncHelper.isEnglishLocale(context)) {
            Locale.ENGLISH
        } else {
            if (SyncHelper.isTraditionalChineseLocale(context)) {
                Locale.TRADITIONAL_CHINESE
            } else {
                Locale.SIMPLIFIED_CHINESE
            }
        }
    }

    /**
     * Gives the last value reached from start by step without passing end. For example, start 0,
     * end 10, step 3 gives 10 - mod(1 - 0, 3) = 9, and start 10, end 1, step -3 gives 1 + mod(1 -
     * 1, 3) = 1. When start is already at or past end in the step's direction, end itself is
     * returned; a step of 0 throws.
     */
    fun progressionLastElement(start: Int, end: Int, step: Int): Int {
        return if (step > 0) {
            if (start >= end) {
                end
            } else {
                end - positiveMod(positiveMod(end, step) - positiveMod(start, step), step)
            }
        } else if (step >= 0) {
            throw IllegalArgumentException("Step is zero.")
        } else if (start <= end) {
            end
        } else {
            val negatedStep = -step
            end + positiveMod(positiveMod(start, negatedStep) - positiveMod(end, negatedStep), negatedStep)
        }
    }

    private fun positiveMod(value: Int, divisor: Int): Int {
        val remainder = value % divisor
        // Shifts a negative remainder into 0..divisor-1 for a positive divisor; for example, -1
        // with 3 gives 2.
        return if (remainder < 0) remainder + divisor else remainder
    }

    fun createTempFontFile(context: Context): File? {
        val cacheDir: File = context.cacheDir ?: return null
        // Names look like .font<pid>-<tid>-<i>. The loop tries i from 0 to 99 and returns the
        // first file that createNewFile actually created. Names that already exist or fail with
        // IOException are skipped, and the result is null when all 100 are taken.
        val prefix =
            ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
        for (i in 0..99) {
            val file = File(cacheDir, prefix + i)
            try {
                if (file.createNewFile()) {
                    return file
                }
                continue
            } catch (e: IOException) {
                continue
            }
        }
        return null
    }

    // Maps the whole file behind the uri read-only; any I/O failure gives null
    fun mapFontFile(context: Context, uri: Uri): MappedByteBuffer? {
        val contentResolver = context.contentResolver
        return try {
            // A null descriptor gives null. use closes the descriptor and stream afterwards, which
            // leaves the mapping valid because a mapped buffer does not depend on its channel.
            contentResolver.openFileDescriptor(uri, "r", null)?.use { parcelFileDescriptor ->
                FileInputStream(parcelFileDescriptor.fileDescriptor).use { fileInputStream ->
                    val channel = fileInputStream.channel
                    channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
                }
            }
        } catch (e: IOException) {
            null
        }
    }

    @JvmStatic
    fun buildUrl(path: String, _params: HashMap<*, *>): String {
        val builder: Uri.Builder = Uri.parse(ServerConfig.url(ServerConfig.WS, "https://m.parcels.example/")).buildUpon()
        // Each slash-separated piece becomes its own encoded path segment. Pattern.split drops
        // trailing empty strings but keeps a leading one, so a path starting with a slash begins
        // with an empty piece.
        val segments = Pattern.compile("/").split(path)
        for (i in segments.indices) {
            builder.appendPath(segments[i])
        }
        for (entry in _params.entries) {
            // Keys and values are cast to String, so any other type throws ClassCastException;
            // appendQueryParameter encodes both.
            builder.appendQueryParameter(entry.key as String, entry.value as String)
        }
        return builder.build().toString()
    }
}
