/*
 * Runs a captcha session as two message-driven steps, each fed the same CaptchaRecord. Step 1
 * (arg1 1) validates the config and obtains a device token through the Turing SDK calls, with
 * fallbacks for cache, network and timeouts. It stores the URL-encoded token on the record and
 * posts the record, with arg1 3, to the TaskHandler found under requestKey. Step 3 checks that the
 * captcha page answers 200 and posts a CaptchaTask to the config's WebView. Step outcomes and
 * failures are appended as report strings to the "k4" preference under the lock v0_2.b.
 * uploadRecords ends a session by delivering any OK result, then posting those reports and
 * trimming the ones the server accepted.
 */
package app.captcha

import com.gardetra.android.config.ServerConfig
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.webkit.URLUtil
import android.webkit.WebView
import app.listeners.JsonResultCallback
import app.listeners.MultiPurposeHelper
import app.proxy.DeviceUtils
import app.util2.SyncHelper
import app.work.FormUrlEncoder
import callback.WebCallback
import com.tencent.turingfd.sdk.antibot_oversea.a0
import com.tencent.turingfd.sdk.antibot_oversea.b0_2
import com.tencent.turingfd.sdk.antibot_oversea.f0_2
import com.tencent.turingfd.sdk.antibot_oversea.g0_2
import com.tencent.turingfd.sdk.antibot_oversea.g2_2
import com.tencent.turingfd.sdk.antibot_oversea.o2_2
import com.tencent.turingfd.sdk.antibot_oversea.u2
import com.tencent.turingfd.sdk.antibot_oversea.v0_2
import com.tencent.turingfd.sdk.antibot_oversea.x2_2
import app.postoffice.PhoneValidator
import build.BuildInfo
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

class TencentCaptchaHandler {
    /**
     * sdkVersion is initialised from this same value.
     */
    @JvmField
    val appId = 400058
    @JvmField
    val baseUrl = "https://www.turingfraud.net"
    @JvmField
    val isVerifying = AtomicBoolean(false)

    @JvmField
    var context: Context? = null
    @JvmField
    var sdkVersion = appId
    /**
     * uploadRecords resets this to false at the end of every session, whether or not a listener is
     * attached.
     */
    @JvmField
    val isBusy = AtomicBoolean(false)
    /**
     * Used once per session: uploadRecords casts its target to JsonResultCallback, calls it only
     * for CaptchaError.OK, and then nulls the field so a later failure cannot deliver a second
     * result.
     */
    @JvmField
    var listener: MultiPurposeHelper? = null
    /**
     * Key into Constants.taskHandlers.cache for the handler that receives step 3; if no handler is
     * cached under it, step 1 ends without forwarding the record.
     */
    @JvmField
    var requestKey: String? = null

    /**
     * Only what == 1 is handled, and arg1 selects the step. obj must be a CaptchaRecord or the
     * cast throws; events[0] holds the CaptchaConfig and, for step 1, events[1] holds the Boolean
     * ready mode.
     */
    fun handleMessage(msg: Message) {
        val state = msg.arg1
        val captchaData = msg.obj as CaptchaRecord
        when (msg.what) {
            1 -> {
                when (state) {
                    // Collect the device token, then hand the record on to step 3
                    1 -> {
                        val startTime = System.currentTimeMillis()
                        // Set before validation because save reads captchaData.state, so every
                        // step-1 report, including a failed validation, carries state 2.
                        captchaData.state = 2
                        val config = captchaData.events[0] as CaptchaConfig?
                        val readyMode = captchaData.events[1] as Boolean
                        // On failure validateParams has already saved a report and called
                        // uploadRecords, so the handler only has to stop.
                        if (validateParams(config, captchaData, startTime)) {
                            var ctx: g0_2? = null
                            // The captcha app id is saved as the login of each record.
                            val appId = config!!.captchaAppId
                            // The checks run in order and the first match wins; for example, when
                            // g2_2.c is false the code is -10002 even if the later checks would
                            // also fail.
                            val errorCode = when {
                                !g2_2.c.get() -> -10002
                                BuildInfo.channel == 0 -> -10018
                                !g2_2.b.get() -> -10001
                                else -> {
                                    // Reads o2_2.q under the o2_2 class lock; if its b is null,
                                    // o2_2.r is asked instead, and a false answer gives -10019.
                                    val turingConfig = synchronized(o2_2::class.java) { o2_2.q }
                                    val provider = turingConfig.b
                                    if ((provider ?: o2_2.r).i()) 0 else -10019
                                }
                            }
                            if (errorCode != 0) {
                                Log.i("TuringDebug", "init error : $errorCode")
                                ctx = g0_2(
                                    errorCode
                                )
                            } else {
                                val startTimeContext = System.currentTimeMillis()
                                val context = synchronized(u2::class.java) { u2.a }
                                // Bit 1 of this mode means "read the cache" and a clear bit 2
                                // means a failed fetch may fall back to the cached ctx; readyMode
                                // true gives 1, false gives 2.
                                var middelLevelReadyMode =
                                    if (readyMode) 1 else 2
                                var timeout2 = 0L
                                val tag = b0_2.a_4
                                // On the main thread the code returns -10008 at once instead of
                                // reaching task.get, which would block the caller for up to the
                                // configured timeout.
                                if (Looper.myLooper() == Looper.getMainLooper()) {
                                    ctx =
                                        g0_2(
                                            -10008
                                        )
                                } else {
                                    ctx =
                                        b0_2.a(
                                            context
                                        )

                                    // If the cached ctx has bit 1 set in e, cache reading is
                                    // forced; for example, readyMode false gives 2, and OR-ing 1
                                    // makes it 3, so isReadCache is true and isUseCache is false.
                                    if (ctx != null && (ctx.e and 1) != 0) {
                                        middelLevelReadyMode = middelLevelReadyMode or 1
                                    }

                                    val isReadCache = ((middelLevelReadyMode and 1) != 0)
                                    val isUseCache = ((2 and middelLevelReadyMode) == 0)

                                    // On the cache path the cached ctx is kept as the result; only
                                    // when the network is up and |now - c| is at least d does it
                                    // call a0(true).a(), and it does not wait for that call.
                                    if (isReadCache && ctx != null) {
                                        if (DeviceUtils.isNetworkConnected(context)) {
                                            val diffTime: Long = Math.abs(System.currentTimeMillis() - ctx.c)
                                            if (diffTime >= ctx.d) {
                                                a0(true).a()
                                            }
                                        }
                                    } else {
                                        // 有网络
                                        if (DeviceUtils.isNetworkConnected(context)) {
                                            val task =
                                                a0(false).a()
                                            try {
                                                // timeout2 starts at 0 and nothing sets it earlier,
                                                // so the wait limit always comes from o2_2.q.m.
                                                if (timeout2 <= 0L) {
                                                    val turingConfig = synchronized(o2_2::class.java) { o2_2.q }
                                                    timeout2 = turingConfig.m
                                                }
                                                ctx =
                                                    task.get(timeout2, TimeUnit.MILLISECONDS) as g0_2?
                                            } catch (timeoutException: TimeoutException) {
                                                // On timeout the cached ctx survives only when
                                                // isUseCache is true and one exists; otherwise the
                                                // result becomes -10004. Other exceptions follow the
                                                // same rule with -10015.
                                                if (!isUseCache || ctx == null) {
                                                    ctx = g0_2(-10004)
                                                }
                                            } catch (throwable: Exception) {
                                                if (!isUseCache || ctx == null) {
                                                    ctx = g0_2(-10015)
                                                }
                                            }
                                        } else {
                                            // 无网络
                                            if (!isUseCache || ctx == null) {
                                                // With no network the same cache rule applies, with
                                                // -10012 as the fallback code.
                                                ctx = g0_2(-10012)
                                            }
                                        }
                                    }
                                }

                                val endTime =
                                    System.currentTimeMillis()
                                val endTime2 =
                                    System.currentTimeMillis()
                                val code = ctx!!.a
                                // Only these codes go on to the second stage; any other code, such
                                // as -10008 or an init error, goes straight to result wrapping.
                                if (code == 0 || code == -10004 || code == -10012 || code == -10011 || code == -22056 || code == -42056 || code == -10015) {

                                    // The f0_2 callable runs on the x2_2.b executor with a 10 s
                                    // limit. Its result replaces ctx entirely, so the earlier code
                                    // is dropped; a timeout gives -10023 and any other throwable
                                    // gives -10015.
                                    val callable = f0_2(readyMode, ctx)
                                    val futureTask =
                                        FutureTask(
                                            callable
                                        )
                                    x2_2.b.submit(
                                        futureTask
                                    )
                                    ctx =
                                        try {
                                            val timeLimit: Long = 10 * 1000
                                            futureTask.get(
                                                timeLimit,
                                                TimeUnit.MILLISECONDS
                                            ) as g0_2?
                                        } catch (timeoutException2: TimeoutException) {
                                            g0_2(
                                                -10023
                                            )
                                        } catch (throwable2: Throwable) {
                                            g0_2(
                                                -10015
                                            )
                                        }
                                    System.currentTimeMillis()
                                }

                            }
                            // From here on the handler treats ctx.a as the result code and ctx.b
                            // as the token.
                            val resultCode = ctx!!.a.toLong()

                            val deviceToken: String
                            // 结果包装
                            if (resultCode == 0L) {
                                save(
                                    captchaData,
                                    appId,
                                    0,
                                    System.currentTimeMillis() - startTime,
                                    ""
                                )
                            } else {
                                save(
                                    captchaData,
                                    appId,
                                    resultCode.toInt(),
                                    System.currentTimeMillis() - startTime,
                                    resultCode.toString()
                                )
                                // -10019 ends the session with POLICY_ERROR and never reaches step
                                // 3. Every other code, including failures, still goes on to the
                                // token handling below.
                                if (resultCode == -10019L) {
                                    val error =
                                        CaptchaError.POLICY_ERROR
                                    error.msg = "agree policy first."
                                    uploadRecords(error, null)
                                    return
                                }
                            }

                            // Set before the token checks so that reports about an empty or
                            // unencodable token carry state 3.
                            captchaData.state = 3
                            val token = ctx.b
                            // An empty or null token does not stop the flow: the record gets ""
                            // and a -1 report, and step 3 is still triggered. The message is
                            // written onto the shared ResultCode.EMPTY constant.
                            if (token == null || token.isEmpty()) {
                                ResultCode.EMPTY.message = "empty"
                                save(
                                    captchaData,
                                    appId,
                                    -1,
                                    System.currentTimeMillis() - startTime,
                                    ResultCode.EMPTY.message
                                )
                                deviceToken = ""
                            } else {
                                // Encoding uses form rules; for example, "a+b/c" becomes
                                // "a%2Bb%2Fc". If encoding fails, a -2 report is saved and the
                                // token becomes "".
                                deviceToken =
                                    try {
                                        val urlEncode: String =
                                            URLEncoder.encode(token, "UTF-8")
                                        urlEncode
                                    } catch (unsupportedEncodingException: UnsupportedEncodingException) {
                                        ResultCode.URL_ENCODED_DEVICE_TOKEN_FAILED.message =
                                            "urlencode error_" + unsupportedEncodingException.toString()
                                        save(
                                            captchaData,
                                            appId,
                                            -2,
                                            System.currentTimeMillis() - startTime,
                                            ResultCode.URL_ENCODED_DEVICE_TOKEN_FAILED.message
                                        )
                                        unsupportedEncodingException.toString()
                                        ""
                                    }
                            }
                            // The record carries the encoded device token into step 3.
                            captchaData.deviceToken = deviceToken
                            // Message.obtain sets what 1, arg1 3, arg2 0 and the record as obj,
                            // which matches the step-3 branch of handleMessage. The delay of 0
                            // queues it without waiting.
                            val handler = Constants.taskHandlers
                                .cache[requestKey] as TaskHandler?
                            if (handler != null) {
                                handler.sendMessageDelayed(
                                    Message.obtain(handler, 1, 3, 0, captchaData),
                                    0
                                )
                            }
                        }
                    }
                    // Check that the captcha page is reachable, then load it into the WebView
                    3 -> {
                        var z: Boolean
                        val startTime2 = System.currentTimeMillis()
                        val deviceToken = captchaData.deviceToken
                        val ssid = captchaData.id
                        // Step-3 reports carry state 4.
                        captchaData.state = 4
                        val config2 = captchaData.events[0] as CaptchaConfig?
                        if (validateParams(config2, captchaData, startTime2)) {
                            val captchaAppId = config2!!.captchaAppId
                            var httpURLConnection: HttpURLConnection? = null
                            try {
                                // The probe address comes from ServerConfig.url, with the captcha
                                // page URL as its second argument.
                                val url12 = URL(ServerConfig.url(ServerConfig.CAPTCHA, "https://ca.turing.captcha.qcloud.com/captcha_android_sdk.html"))
                                httpURLConnection = url12.openConnection() as HttpURLConnection?
                                httpURLConnection!!.requestMethod = "GET"
                                // 3 s connect and read limits. Any exception or a response other
                                // than 200 counts as unreachable, and the connection is
                                // disconnected in the finally block either way.
                                httpURLConnection.connectTimeout = 3000
                                httpURLConnection.readTimeout = 3000
                                val responseCode: Int = httpURLConnection.getResponseCode()
                                val myResponseInfo = responseCode.toString()
                                z = responseCode == 200
                            } catch (unused: Exception) {
                                z = false
                            } finally {
                                if (httpURLConnection != null) {
                                    httpURLConnection.disconnect()
                                }
                            }
                            // An unreachable page saves a CAPTCHA_EXCEPTION report with that
                            // error's code and ends the session through uploadRecords.
                            if (!z) {
                                val error = CaptchaError.CAPTCHA_EXCEPTION
                                error.msg = "tcaptchaWebView invalid captchaURL."
                                save(
                                    captchaData,
                                    captchaAppId,
                                    error.code,
                                    System.currentTimeMillis() - startTime2,
                                    error.msg
                                )
                                uploadRecords(error, null)
                            } else {
                                // The WebView is stored as u2.m1's target before the task is
                                // posted. CaptchaSession and WebCallback both receive the same
                                // start time, app id, config, record and this handler.
                                val turingUtils = u2.m1
                                val acVar =
                                    CaptchaSession(
                                        startTime2,
                                        captchaAppId,
                                        config2,
                                        captchaData,
                                        this

                                    )
                                val bVar =
                                    WebCallback(
                                        startTime2,
                                        captchaAppId,
                                        config2,
                                        captchaData,
                                        this
                                    )
                                val webview: WebView? = config2.webView
                                val extras = config2.extras
                                // The URL validity check is made on the fixed default page address
                                // rather than on the address that was probed. View.post runs the
                                // CaptchaTask on the WebView's UI thread.
                                if (webview != null && URLUtil.isValidUrl("https://ca.turing.captcha.qcloud.com/captcha_android_sdk.html")) {
                                    turingUtils.target = webview
                                    webview.post(
                                        CaptchaTask(
                                            webview, extras, deviceToken, ssid, captchaAppId, bVar,
                                            acVar
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Passes the result on, then uploads the stored report records and clears them once the server accepts them
    fun uploadRecords(captchaError: CaptchaError, resultObject: JSONObject?) {
        // The result goes to the listener first, so the callback is not delayed by the report
        // upload that follows.
        val multiPurposeHelper = listener
        if (multiPurposeHelper != null) {
            if (captchaError == CaptchaError.OK) {
                try {
                    (multiPurposeHelper.target as JsonResultCallback)
                        .onResult(resultObject)
                } catch (e: JSONException) {
                    // A JSONException from the callback escapes as a RuntimeException before
                    // isBusy is reset or any records are uploaded.
                    throw RuntimeException(e)
                }
            }
            listener = null
        }
        isBusy.set(false)
        var arrayList: ArrayList<String?>
        var sentRecords: String
        // The stored string is kept as sentRecords so that, after a successful upload, only this
        // exact snapshot is removed. An empty preference splits into a list with one empty entry.
        synchronized(v0_2.b) {
            sentRecords = SyncHelper.Storage.preferences.getString("k4", "") ?: ""
            val split = Pattern.compile(";")
                .split(sentRecords)
            arrayList = ArrayList(
                Arrays.asList(*split)
            )
        }
        val currentTimeMillis = System.currentTimeMillis()
        var httpURLConnection: HttpURLConnection? = null
        var z = false
        try {
            // A form POST with 5 s connect and 10 s read limits; the body is the split list plus
            // the current time, built by PhoneValidator.buildUploadParams and encoded as UTF-8 by
            // FormUrlEncoder.
            httpURLConnection =
                URL(" https://trace.inlong.qq.com/atta10th/dataproxy/message").openConnection() as HttpURLConnection
            httpURLConnection.requestMethod = "POST"
            httpURLConnection.setRequestProperty("Connection", "close")
            httpURLConnection.setRequestProperty(
                "Content-Type",
                "application/x-www-form-urlencoded"
            )
            httpURLConnection.doOutput = true
            httpURLConnection.connectTimeout = 5000
            httpURLConnection.readTimeout = 10000
            val arrayList2 = arrayList
            arrayList2.toString()
            val entries =
                PhoneValidator.buildUploadParams(arrayList2, currentTimeMillis)
            val utf8 = StandardCharsets.UTF_8
            val encodeForm: String =
                FormUrlEncoder.encodeForm(utf8.name(), entries)
            BufferedOutputStream(httpURLConnection.outputStream).use { bufferedOutputStream ->
                val bytes = encodeForm.toByteArray(utf8)
                bufferedOutputStream.write(bytes, 0, bytes.size)
            }
            // Response lines are trimmed and joined with no separator before being parsed as JSON.
            val sb2: String? = BufferedReader(
                InputStreamReader(
                    httpURLConnection.inputStream,
                    utf8
                )
            ).use { bufferedReader ->
                val sb3 = StringBuilder()
                while (true) {
                    val readLine: String =
                        bufferedReader.readLine()
                            ?: break
                    sb3.append(readLine.trim())
                }
                sb3.toString()
            }
            // On a non-200 status, a missing "code" or any exception, the method returns without
            // touching "k4", so the same records are sent again by the next call; only a
            // non-Exception Throwable is rethrown.
            if (sb2 == null || httpURLConnection.getResponseCode() != 200) {
                httpURLConnection.getResponseCode()
                httpURLConnection.disconnect()
                return
            }
            val jSONObject = JSONObject(sb2)
            if (!jSONObject.has("code")) {
                httpURLConnection.disconnect()
                return
            }
            val i = jSONObject.getInt("code")
            httpURLConnection.disconnect()
            // Only a server code of 0 counts as accepted.
            if (i == 0) {
                z = true
            }
        } catch (e2: Exception) {
            e2.toString()
            httpURLConnection?.disconnect()
            return
        } catch (throwable: Throwable) {
            httpURLConnection?.disconnect()
            throw throwable
        }
        if (z) {
            // "k4" is read again under the lock because save may have changed it during the
            // upload; only records added after the snapshot are kept, and an empty remainder
            // removes the key.
            synchronized(v0_2.b) {
                val remaining = unsentRecords(
                    sentRecords,
                    SyncHelper.Storage.preferences.getString("k4", "") ?: ""
                )
                val edit = SyncHelper.Storage.preferences.edit()
                if (remaining.isEmpty()) {
                    edit.remove("k4")
                } else {
                    edit.putString("k4", remaining)
                }
                edit.apply()
            }
        }
    }

    // Returns the part of current that follows the records already in sent
    private fun unsentRecords(sent: String, current: String): String {
        // Finds the first record boundary i (the start of the string, or just after a ';') from
        // which the rest of sent is a prefix of current. This allows for save having dropped the
        // oldest records during the upload. For example, with sent "A;B;" and current "B;C;", i =
        // 2 matches "B;" and the result is "C;". If no boundary matches, i reaches sent.length and
        // current is returned whole.
        var i = 0
        while (i < sent.length &&
            !((i == 0 || sent[i - 1] == ';') && current.startsWith(sent.substring(i)))
        ) {
            i++
        }
        return current.substring(sent.length - i)
    }

    /**
     * Runs three checks in order: config present, captchaAppId non-empty (TextUtils.isEmpty treats
     * null and "" alike), and WebView present. Each failure saves a report, ends the session
     * through uploadRecords and returns false. The first two reports use "" as the login because
     * no usable app id exists yet.
     */
    fun validateParams(
        config: CaptchaConfig?,
        record: CaptchaRecord,
        startTime: Long
    ): Boolean {
        // 识别 config
        config ?: run {
            val error = CaptchaError.INVALID_PARAMS
            error.msg = "empty TencentCaptchaParam."
            save(
                record,
                "",
                error.code,
                System.currentTimeMillis() - startTime,
                error.msg
            )
            uploadRecords(error, null)
            return false
        }

        val appId = config.captchaAppId
        // 识别 captchaAppid
        if (TextUtils.isEmpty(appId)) {
            val error = CaptchaError.INVALID_PARAMS
            error.msg = "empty captchaAppid."
            save(record, "", error.code, System.currentTimeMillis() - startTime, error.msg)
            uploadRecords(error, null)
            return false
        }

        val webView = config.webView
        // 识别 webview
        if (webView == null) {
            val error = CaptchaError.INVALID_WEBVIEW
            error.msg = "tcaptchaWebView null."
            save(
                record,
                appId,
                error.code,
                System.currentTimeMillis() - startTime,
                error.msg
            )
            uploadRecords(error, null)
            return false
        }
        return true
    }

    companion object {
        @JvmStatic
        fun save(captchaData: CaptchaRecord, login: String, res: Int, time: Long, msg: String?) {
            val currentTime = System.currentTimeMillis()
            val id = captchaData.id
            val state: Int = captchaData.state
            val report = ReportRecord()
            report.eTag = login
            report.id = id
            report.state = state
            report.code = res
            report.message = msg
            report.durationMs = time
            report.timestamp = currentTime
            report.toString()

            synchronized(v0_2.b) {
                val record = report.toString()
                val config = SyncHelper.Storage.preferences
                val stored: String =
                    config.getString("k4", "")!!
                // Drop the oldest stored record once 20 are kept
                val defaultValue: String =
                    (if (Pattern.compile(";").split(stored).size >= 20) {
                        // When splitting on ';' yields 20 or more pieces, everything up to and
                        // including the first ';' is cut off before the new record is appended.
                        // For example, "r1;r2;…" loses "r1;".
                        stored.substring(stored.indexOf(";") + 1, stored.length)
                    } else {
                        stored
                    }) + record

                // apply writes the preference asynchronously, but the in-memory value is updated
                // at once, so the next getString inside the lock sees it.
                val edit = config.edit()
                edit.putString("k4", defaultValue)
                edit.apply()
            }
        }
    }
}
