/*
 * One class serves several unrelated callback roles, and the integer `type` plus the untyped
 * `target` pick which role applies. As a JSON result callback it hands responses to pickup or
 * mail-tracking activities. As a SearchView listener it drives country filtering in
 * SelectDestinationPostageCalActivity. It also logs profile installer results. Through getInstance
 * it acts as a process-wide holder of a MemoryKeyValueCache. The constructors decide what `target`
 * holds, and every callback casts it to the class it expects, so a helper must be built with a
 * matching type and target before it is registered.
 */
package app.listeners

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.profileinstaller.ProfileInstallReceiver
import app.banner.CaptchaClient
import app.prefs.PrefsCache
import app.prefs.MemoryKeyValueCache
import com.gardetra.android.activity.MailTrackDetailActivity
import com.gardetra.android.activity.PickupAccountMethodActivity
import com.gardetra.android.activity.PickupCancelOrderMethodActivity
import com.gardetra.android.activity.PickupInfo1MethodActivity
import com.gardetra.android.activity.PickupInfo3MethodActivity
import com.gardetra.android.activity.PickupMethodActivity
import com.gardetra.android.activity.PickupNonAccount1MethodActivity
import com.gardetra.android.activity.PickupOrderSupplies2MethodActivity
import com.gardetra.android.activity.PickupSearchOrder1MethodActivity
import com.gardetra.android.activity.PickupSearchOrder2MethodActivity
import com.gardetra.android.activity.SelectDestinationPostageCalActivity
import org.json.JSONObject
import task.ActivityHolder
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class MultiPurposeHelper : JsonResultCallback,
    androidx.appcompat.widget.SearchView.OnQueryTextListener,
    com.tencent.turingfd.sdk.antibot_oversea.j0_2 {
    /**
     * Chooses the branch in onResult and, in the one-argument constructor, what kind of object
     * `target` becomes; it is set once per instance.
     */
    val type: Int
    /**
     * Its class depends on the constructor and type. Each callback casts it, so a null or
     * mismatched object makes that callback throw on the cast.
     */
    @JvmField
    var target: Any? = null

    companion object {
        /**
         * Assigned by the first getInstance call and returned by every later call.
         */
        var INSTANCE: MultiPurposeHelper? = null
        @JvmStatic
        fun getInstance(context: Context): MultiPurposeHelper {
            if (INSTANCE == null) {
                // The target passed here is null, but it is replaced with the cache before the
                // helper is published.
                val helper = MultiPurposeHelper(null, 18)
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // memoryClass is the per-app heap limit in megabytes, so the cache gets one eighth
                // of it in kilobytes. For example, 256 MB gives 262144 KB and a cache size of
                // 32768.
                val maxMemoryKb = am.memoryClass * 1024
                val cacheSize = maxMemoryKb / 8
                helper.target = MemoryKeyValueCache(cacheSize)
                INSTANCE = helper
            }
            return INSTANCE!!
        }
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Maps the result code to its constant name, and any unlisted code logs an empty message. The
     * code is then stored on the target, so this is only valid when target is a
     * ProfileInstallReceiver.
     */
    fun onResultReceived(resultCode: Int, payload: Serializable?) {
        val message = when (resultCode) {
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            2 -> "RESULT_ALREADY_INSTALLED"
            1 -> "RESULT_INSTALL_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are the failure codes that log at error level with the payload
        // attached. All others log at debug level.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            android.util.Log.d("ProfileInstaller", message)
        } else {
            // A null payload passes the cast, but a Serializable that is not a Throwable throws
            // ClassCastException here.
            android.util.Log.e("ProfileInstaller", message, payload as Throwable?)
        }
        (target as ProfileInstallReceiver).resultCode = resultCode
    }

    /**
     * Leaves target null, so it has to be assigned through the field before any callback that
     * casts it runs.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Type 24 holds an AtomicBoolean seeded with the given value.
     */
    constructor(value: Boolean) {
        type = 24
        target = AtomicBoolean(value)
    }

    /**
     * Type 19 gets an AtomicInteger starting at zero. Every other type gets a main-looper Handler.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            19 -> target = AtomicInteger(0)
            else -> {
                // Async handler on the main looper; below API 28 the hidden constructor is used.
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(mainLooper)
                } else {
                    // The third constructor argument, true, asks for asynchronous messages,
                    // matching what createAsync gives on newer releases.
                    handler =
                        try {
                            Handler::class.java
                                .getDeclaredConstructor(
                                    Looper::class.java,
                                    Handler.Callback::class.java,
                                    Boolean::class.javaPrimitiveType,
                                ).newInstance(mainLooper, null, true)
                        } catch (e: IllegalAccessException) {
                            // When the constructor cannot be reached or instantiated, a warning is
                            // logged and a plain synchronous main-looper Handler is used, so
                            // construction still succeeds.
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                            Handler(mainLooper)
                        } catch (e: InstantiationException) {
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                            Handler(mainLooper)
                        } catch (e: NoSuchMethodException) {
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                            Handler(mainLooper)
                        } catch (e: InvocationTargetException) {
                            // Exceptions thrown inside the reflected constructor are unwrapped.
                            // Runtime exceptions and errors are rethrown as they are, and checked
                            // causes are wrapped in RuntimeException.
                            val cause = e.cause
                            if (cause is RuntimeException) {
                                throw cause
                            }
                            if (cause is Error) {
                                throw cause
                            }
                            throw RuntimeException(cause)
                        }
                }
                target = handler
            }
        }
    }

    fun logCompressed() {
        android.util.Log.d(
            "ProfileInstaller",
            "DIAGNOSTIC_PROFILE_IS_COMPRESSED",
        )
    }

    /**
     * Each type names one activity. The branch stores the JSON on that activity and runs
     * ActivityHolder with a per-type code. For example, type 3 sets
     * PickupAccountMethodActivity.json, dismisses its dialog and runs code 2. Types 8, 3, 9, 7 and
     * 5 dismiss a progress dialog first. Types 4, 10 and 6 and the default branch do not.
     */
    override fun onResult(json: JSONObject) {
        when (type) {
            8 -> {
                val activity = target as PickupNonAccount1MethodActivity
                activity.jsonData = json
                activity.progressDialog.dismiss()
                ActivityHolder(activity, 7).execute()
            }

            1 -> {
                val responseText = json.toString()
                val activity = target as MailTrackDetailActivity
                // Type 1 does not use ActivityHolder. It caches the response text and the current
                // time, then reloads the details directly.
                PrefsCache.saveCapt(activity, responseText)
                PrefsCache.saveCaptTime(activity, System.currentTimeMillis())
                activity.progressDialog?.dismiss()
                // Clearing the reference after dismissing means later null-safe dismiss calls on
                // this activity do nothing.
                activity.progressDialog = null
                activity.loadDetails()
            }

            3 -> {
                val activity = target as PickupAccountMethodActivity
                activity.json = json
                activity.progressDialog.dismiss()
                ActivityHolder(activity, 2).execute()
            }

            9 -> {
                val activity = target as PickupOrderSupplies2MethodActivity
                activity.jsonObject = json
                activity.progressDialog.dismiss()
                ActivityHolder(activity, 8).execute()
            }

            7 -> {
                val activity = target as PickupMethodActivity
                activity.json = json
                // The `!!` throws NullPointerException if the activity has no dialog at this
                // point.
                activity.dialog!!.dismiss()
                ActivityHolder(activity, 6).execute()
            }

            5 -> {
                val activity = target as PickupInfo1MethodActivity
                activity.json = json
                activity.progressDialog.dismiss()
                ActivityHolder(activity, 4).execute()
            }

            4 -> {
                val activity = target as PickupCancelOrderMethodActivity
                activity.resultJson = json
                ActivityHolder(activity, 3).execute()
            }

            10 -> {
                val activity = target as PickupSearchOrder1MethodActivity
                activity.jsonData = json
                ActivityHolder(activity, 9).execute()
            }

            6 -> {
                val activity = target as PickupInfo3MethodActivity
                activity.json = json
                ActivityHolder(activity, 5).execute()
            }

            else -> {
                // Any type not matched above, including 0 and 2, lands here and expects a
                // PickupSearchOrder2MethodActivity.
                val activity = target as PickupSearchOrder2MethodActivity
                activity.orderJson = json
                ActivityHolder(activity, 10).execute()
            }
        }
    }

    /**
     * Returns false on every path, leaving the SearchView's default submit handling in place. It
     * also stops quietly when the fragment is detached (no context) or when its binding or view
     * model is missing.
     */
    override fun onQueryTextSubmit(text: String?): Boolean {
        val fragment = (target as SelectDestinationPostageCalActivity).searchFilter!!
        if (fragment.context == null) {
            return false
        }
        val binding = fragment.binding ?: return false
        val viewModel = binding.mViewModel ?: return false
        // The keyword is stored before filtering, so the view model keeps the last submitted text.
        // The current country list is then filtered by it.
        viewModel.searchKeyword.value = text
        viewModel.filterCountries(text!!, viewModel.countries.value)
        return false
    }

    override fun onQueryTextChange(text: String?): Boolean {
        // Only an exactly empty query, as after clearing the field, refetches the full country
        // list. A null text does not match.
        if (text == "") {
            (target as SelectDestinationPostageCalActivity).searchFilter!!.fetchCountries()
        }
        return false
    }

    /**
     * The cast throws ClassCastException when the delegate has another type (null passes). Otherwise this always
     * returns true.
     */
    override fun isEnabled(): Boolean {
        (target as CaptchaClient).delegate as androidx.core.view.h_2?
        return true
    }
}
