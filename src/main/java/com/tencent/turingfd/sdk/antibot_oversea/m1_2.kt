/*
 * Wraps a captcha SDK behind a small object whose field b controls whether the captcha WebView is
 * forced visible. c() must run first: it loads b from the database and, the first time, configures
 * and starts the native anti-bot library, then creates a worker HandlerThread whose TaskHandler is
 * cached under a random key kept in the shared default tracker. a() later checks that the tracker
 * is initialized and idle, builds a CaptchaRecord with a fresh request id, and posts it to that
 * cached handler. The tracker's isVerifying and isBusy flags are the state shared between the two
 * calls.
 */
package com.tencent.turingfd.sdk.antibot_oversea

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import app.banner.CaptchaClient
import build.BuildInfo
import app.captcha.CaptchaConfig
import app.captcha.CaptchaError
import app.captcha.CaptchaRecord
import app.captcha.Constants
import app.captcha.Defaults
import app.captcha.TaskHandler
import app.captcha.TencentCaptchaHandler
import com.j256.ormlite.android.apptools.OpenHelperManager
import app.database.DatabaseHelper
import app.listeners.JsonResultCallback
import app.listeners.MultiPurposeHelper
import app.util2.SyncHelper
import java.math.BigInteger
import java.util.UUID

/**
 * a_4 only selects how toString renders the object, and b is read with a non-null assertion in
 * a(), so it must be set before a() runs.
 */
class m1_2(@JvmField var b: String?, @JvmField val a_4: Int) {
    // 值为 "Y" 时验证码 WebView 强制可见
    constructor(intValue:Int):this(null, intValue){
        // Only mode 1 gets a default of "N"; any other mode leaves b null until c() assigns it.
        when(intValue){
            1->{this.b="N"}
        }
    }



    /**
     * Returns true when the tracker was already initialized or the one-time setup below succeeds.
     * b is refreshed from the database on every call, even when setup is skipped.
     */
    fun c(context: Context):Boolean{
        val configHelper = OpenHelperManager.getHelper(context, DatabaseHelper::class.java)
        // The finally block releases the helper even when the read throws, so acquire and release
        // stay paired.
        val info: String = try {
            SyncHelper.getInformationValue(configHelper, 183)
        } finally {
            OpenHelperManager.releaseHelper()
        }
        this.b = info
        val client1=CaptchaClient(context)
        val tracker = Defaults.defaultTracker
        val captchaError: CaptchaError
        // isVerifying is the tracker's "initialized" flag. It is set only at the end of a
        // successful setup, so a failed attempt is retried on the next call.
        if (tracker.isVerifying.get()) {
            captchaError = CaptchaError.OK
        } else {
            val initHelper = MultiPurposeHelper(client1, 23)
            tracker.sdkVersion = tracker.appId
            val client2 = CaptchaClient(7, tracker, client1)
            val clientContext = client1.context as Context
            val map = HashMap<Any?, Any?>()
            val applicationContext = clientContext.applicationContext
            val channel = tracker.sdkVersion
            val hosts = arrayOf<String?>(tracker.baseUrl)
            val turingConfig = o2_2()
            turingConfig.d = 0
            turingConfig.e = null
            turingConfig.f = HashMap()
            turingConfig.g = ""
            turingConfig.h = true
            turingConfig.i = false
            turingConfig.j = true
            turingConfig.k = true
            turingConfig.l = 200000L
            turingConfig.m = 60000L
            turingConfig.n = 3
            turingConfig.o = false
            turingConfig.p = false
            u2.d(applicationContext)
            turingConfig.l = 5000L
            turingConfig.m = 60000L
            turingConfig.n = 3
            turingConfig.f = map
            turingConfig.d = channel
            turingConfig.g = ""
            turingConfig.j = true
            turingConfig.h = true
            turingConfig.i = false
            turingConfig.k = true
            turingConfig.b = initHelper
            turingConfig.c = client2
            turingConfig.p = true
            turingConfig.e = hosts
            // Blank hosts are dropped. For example, a null or empty baseUrl leaves the list empty,
            // and e then becomes a one-element array holding "".
            val list = ArrayList<String>()
            for (s1 in turingConfig.e) {
                if (s1 != null && !s1.isEmpty()) {
                    list.add(s1)
                }
            }
            val nonEmptyHosts: Array<String>? = if (list.isEmpty()) {
                null
            } else {
                list.toTypedArray()
            }
            turingConfig.e = nonEmptyHosts
            if (nonEmptyHosts == null) {
                turingConfig.e = arrayOf("")
            }
            // A fresh host picker is built from the filtered list only when none was supplied;
            // otherwise flag o is set instead.
            if (turingConfig.a == null) {
                val hostList = turingConfig.e
                val hostPicker = v_2(hostList)
                // The SDK's own host probing (run on x2_2.a when there is more than one host) is
                // library code and is left to the SDK.
                turingConfig.a = hostPicker
            } else {
                turingConfig.o = true
            }
            val lock = g2_2.c
            var code = 0
            run l1@{
                // The same object is both the monitor and the done flag. Native setup therefore
                // runs at most once, and the flag is set only after every step below succeeds.
                synchronized(lock) {
                    if (!lock.get()) {
                        val configChannel = turingConfig.d
                        // The channel comes from tracker.sdkVersion, which was copied from appId
                        // above. A positive value overrides BuildInfo.channel; if the channel is
                        // still 0, setup stops with -10018.
                        if (configChannel > 0) {
                            BuildInfo.channel = configChannel
                        }
                        if (BuildInfo.channel == 0) {
                            Log.e("TuringFdJava", "please input valid channel!")
                            code = -10018
                            return@l1
                        }
                        BuildInfo.featureFlag = turingConfig.p
                        // The finished config is published under the class lock so that other
                        // readers of o2_2.q see it whole.
                        synchronized(o2_2::class.java) {
                            o2_2.q = turingConfig
                        }
                        Log.i("TuringFdJava", g2_2.b())
                        val reference = f3_2.a
                        if (!TextUtils.isEmpty(null)) {
                            synchronized(reference) {
                                reference.set(null)
                            }
                        }
                        System.currentTimeMillis()
                        val libraryLoaded = g2_2.b
                        // A failed load stores false, so the next call tries to load the library
                        // again and reports -10001 in the meantime.
                        if (!libraryLoaded.get()) {
                            TextUtils.isEmpty("")
                            var loaded: Boolean
                            try {
                                if (TextUtils.isEmpty("")) {
                                    System.loadLibrary("turingantibot_oversea")
                                } else {
                                    System.load("")
                                }
                                loaded = true
                            } catch (error: Throwable) {
                                Log.w("TuringFdJava", error)
                                loaded = false
                            }
                            libraryLoaded.set(loaded)
                            if (!loaded) {
                                Log.e("TuringFdJava", "load so failure")
                            }
                            code = if (!libraryLoaded.get()) -10001 else 0
                        } else {
                            code = 0
                        }
                        if (code != 0) {
                            return@l1
                        }
                        // Any non-zero result from this step also aborts before the lock flag is
                        // set.
                        code = g2_2.c()
                        if (code != 0) {
                            return@l1
                        }
                        g2_2.d(turingConfig)
                        g2_2.a(turingConfig)
                        lock.set(true)
                    }
                }
                // This point is reached only after a successful setup or when setup had already
                // been done; return@l1 skips it and keeps the error code.
                code = 0
            }
            // The numeric code becomes the error message, for example "-10018" when no channel was
            // given.
            if (code != 0) {
                captchaError = CaptchaError.INIT_FAILED
                captchaError.setMsg(code.toString())
            } else {
                tracker.context = client1.context as Context
                val cache = Constants.taskHandlers
                // The worker key is stored in both the handler cache and tracker.requestKey; a()
                // uses requestKey to find this handler again.
                val workerKey = UUID.randomUUID().toString()
                val thread = HandlerThread("MFA-ASYNC-WORKER-" + workerKey)
                thread.start()
                val taskHandler = TaskHandler(thread, tracker)
                cache.cache.put(workerKey, taskHandler)
                tracker.requestKey = workerKey
                // Preferences are assigned before isVerifying is set, so a() never sees an
                // initialized tracker without them. Mode 0 is Context.MODE_PRIVATE.
                SyncHelper.Storage.preferences = tracker.context!!.getSharedPreferences("tencentCaptcha", 0)
                tracker.isVerifying.set(true)
                captchaError = CaptchaError.OK
            }
        }
        return captchaError == CaptchaError.OK
    }

    /**
     * Starts one captcha verification whose result goes to callback through resultHelper. Nothing
     * is posted when the tracker is not initialized, the WebView is null, the app id is empty, or
     * a verification is already running.
     */
    fun a(
        webView: WebView?,
        isPrimary:Boolean,
        tCaptchaId:String,
        callback:JsonResultCallback
    ){
        // An empty tCaptchaId falls back to one of two fixed ids, chosen by isPrimary.
        val appid = tCaptchaId
            .takeUnless(String::isEmpty)
            ?:when(isPrimary){
                true->"CAPTCHA_APP_ID_PRIMARY"
                false->"CAPTCHA_APP_ID_SECONDARY"
            }
        if(b!! == "Y"){
            webView?.visibility=View.VISIBLE
        }
        val resultHelper = MultiPurposeHelper(
            callback,
            14,
        )
        val captchaConfig = CaptchaConfig(webView, appid, HashMap<Any?, Any?>())
        val tracker = Defaults.defaultTracker
        // Each failed check only sets a message on the shared CaptchaError constant and then
        // returns without starting a task.
        if (!tracker.isVerifying.get()) {
            CaptchaError.NOT_INIT.setMsg("init first.")
        } else if (captchaConfig.webView == null) {
            CaptchaError.INVALID_WEBVIEW.setMsg("tcaptchaWebView null.")
        } else if (captchaConfig.captchaAppId.isEmpty()) {
            CaptchaError.INVALID_PARAMS.setMsg("empty captchaAppid.")
        } else {
            val running = tracker.isBusy
            running.get()
            // getAndSet admits only one caller at a time. A second call made while isBusy is true
            // is ignored.
            if (!running.getAndSet(true)) {
                tracker.listener = resultHelper
                val record = CaptchaRecord()
                // 将随机 UUID 转成该字母表下的请求 id，不足最小长度时补首字符
                val alphabet = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".toCharArray()
                // The alphabet has 57 symbols, so the id is written in base 57.
                val length = alphabet.size
                val hex = UUID.randomUUID().toString().replace("-", "")
                // ln 25 / ln 57 × 16 ≈ 12.74, which rounds up to a minimum length of 13. A 128-bit
                // UUID usually needs about 22 base-57 digits, so padding is rarely needed.
                val ceil = Math.ceil(Math.log(25.0) / Math.log(length.toDouble()) * 16.0)
                val number = BigInteger(hex, 16)
                val minLength = ceil.toInt()
                var remaining = BigInteger(number.toString())
                val base = BigInteger.valueOf(length.toLong())
                val builder = StringBuilder()
                // Digits are added least significant first. For example, 58 = 1×57 + 1 gives "3"
                // and then "3", producing "33", which padding extends to "33" followed by eleven
                // '2' characters.
                while (remaining.compareTo(BigInteger.ZERO) > 0) {
                    val parts = remaining.divideAndRemainder(base)
                    builder.append(alphabet[parts[1].toInt()])
                    remaining = parts[0]
                }
                if (minLength > 0) {
                    val max = Math.max(minLength - builder.length, 0)
                    for (index in 0 until max) {
                        builder.append(alphabet[0])
                    }
                }
                record.id = builder.toString()
                val params = ArrayList<Any>()
                record.events = params
                // The handler receives the config and a true flag as the record's events, with
                // state 1.
                record.state = 1
                params.add(captchaConfig)
                params.add(true)
                val cache = Constants.taskHandlers
                val workerKey = tracker.requestKey
                // The record is posted with what=1 and arg1=1 to the worker created by c(), found
                // through tracker.requestKey.
                val handler: Handler? = cache.cache.get(workerKey) as TaskHandler?
                if (handler != null) {
                    handler.sendMessageDelayed(Message.obtain(handler, 1, 1, 0, record), 0L)
                }
            }
        }
    }

    /**
     * Mode 3 shows b in angle brackets, so b = "Y" gives "<Y>"; every other mode uses the default
     * Object rendering.
     */
    override fun toString(): String {
       return when(a_4){
            3->{
                "<" + this.b + ">"
            }
           else->super.toString()
       }
    }
}
