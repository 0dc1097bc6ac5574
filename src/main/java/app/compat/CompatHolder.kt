/*
 * Holds one untyped value with an integer kind, and lets the same object act as several helpers: a
 * content-info builder and reader, a Play services task listener that resumes a coroutine,
 * callbacks that post list and date results into view models, a keyboard hider and a key-spec
 * builder factory. Every method casts value to the type it needs, so callers must only use the
 * methods that match what was stored, or a ClassCastException follows. Only the constructors,
 * hashCode and toString look at kind.
 */
package app.compat

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.LocaleList
import android.security.keystore.KeyGenParameterSpec
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ContentInfoCompat

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import app.data.CaptchaListener
import app.model2.CountryItem
import app.viewmodel.AvailableDatesViewModel
import app.viewmodel.ItemListViewModel
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import app.viewmodel.WeekStatusHolder

import kotlinx.coroutines.CancellableContinuation

import java.io.Serializable
import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class CompatHolder : CaptchaListener, app.callbacks.JsonResultListener, DatePickerDialog.OnDateSetListener,
    OnCompleteListener<Any?> {
    // Removed library kinds and members: the androidx.webkit web message listener (getSupportedFeatures,
    // onPostMessage), the appcompat cascading-menu hover listener (c, m), WindowInsetsControllerCompat
    // (View and WindowInsetsController constructors, showSoftInput) and the datatransport providers
    // (b0_2 and Context constructors, d): their classes are private to the libraries or not in the
    // tree. The real libraries run those.

    @JvmField
    val kind: Int
    /**
     * Not final: the secondary constructors and keyGenSpecBuilder set it after kind.
     */
    @JvmField
    var value: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(d: Serializable) {
        kind = 19
        value = d
    }

    /** Kind 5: value is a ContentInfo.Builder for the clip. */
    constructor(clip: ClipData, source: Int) {
        kind = 5
        value = ContentInfo.Builder(clip, source)
    }

    /**
     * Kind 6 wraps a finished ContentInfo, which g, a, getFlags, h and toString read.
     */
    constructor(info: ContentInfo) {
        kind = 6
        value = info
    }

    fun g(): ContentInfo {
        return value as ContentInfo
    }

    fun a(): ClipData {
        return (value as ContentInfo).clip
    }

    /**
     * The built ContentInfo is wrapped in a ContentInfoCompat.
     */
    fun build(): ContentInfoCompat {
        return ContentInfoCompat.toContentInfoCompat((value as ContentInfo.Builder).build())
    }

    /**
     * f, setExtras and setFlags act only on the kind 5 builder and must run before build, because
     * build makes a ContentInfo from the builder's state at that moment.
     */
    fun f(uri: Uri) {
        (value as ContentInfo.Builder).setLinkUri(uri)
    }

    fun getFlags(): Int {
        return (value as ContentInfo).flags
    }

    fun h(): Int {
        return (value as ContentInfo).source
    }

    fun setExtras(p0: Bundle?) {
        (value as ContentInfo.Builder).setExtras(p0)
    }

    fun setFlags(p0: Int) {
        (value as ContentInfo.Builder).setFlags(p0)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any?>) {
        val taskException = task.exception
        val continuation = value as CancellableContinuation<Any?>

        if (taskException == null) {
            if (task.isCanceled)
                continuation.cancel(null)
            else
                continuation.resumeWith(Result.success(task.result))
        } else {
            continuation.resumeWith(Result.failure(taskException))
        }
    }

    /**
     * Nothing is posted when itemsLive is null.
     */
    override fun onResult(owner: AppCompatActivity, arrayList: ArrayList<CountryItem>) {
        (value as ItemListViewModel).itemsLive?.postValue(arrayList)
    }

    /** The captcha error reaches no view model of this holder. */
    override fun onError(errMsg: String?) {
    }

    /**
     * A failure posts null rather than an empty list.
     */
    override fun onError(reason: AppCompatActivity) {
        (value as ItemListViewModel).itemsLive?.postValue(null)
    }

    /** Kind 26: the date chosen in the change-delivery date picker becomes the chosen date, yyyyMMdd. */
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        (value as AvailableDatesViewModel).availableDates.postValue(
            String.format(java.util.Locale.ENGLISH, "%04d%02d%02d", year, monthOfYear + 1, dayOfMonth)
        )
    }

    /**
     * Kind 18 hashes as its LocaleList, and every other kind keeps identity hashing.
     */
    override fun hashCode(): Int {
        return when (kind) {
            18 -> (value as LocaleList).hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * Does nothing when value is null. Otherwise it asks the input method manager to hide the
     * keyboard for the view's window token, with no flags.
     */
    fun hideSoftInput() {
        (value as View?)?.run {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /** The postal-service content (Information 179) was read: its week list goes to onWeekResult. */
    override fun onResult(result: JSONObject?) {
        onWeekResult(result)
    }

    @Throws(JSONException::class)
    fun onWeekResult(result: JSONObject?) {
        (value as app.viewmodel.PostageServiceViewModel).run {
            // A null result posts an empty list, so statusLive always receives a list.
            if (result != null) {
                // For example, {"week":["a","b"]} posts [a, b], and a result without "week" posts
                // an empty list.
                val array: JSONArray? = result.optJSONArray("week")
                val list = ArrayList<String>()
                if (array != null) {
                    for (i in 0 until array.length()) {
                        // Each entry must be a string, or the cast throws ClassCastException.
                        val item = array.get(i)
                        list.add(item as String)
                    }
                }
                statusLive.postValue(list)
            } else {
                statusLive.postValue(ArrayList<String>())
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 6 prints the wrapped ContentInfo inside ContentInfoCompat{...}.
            6 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun keyGenSpecBuilder(purposes: Int, alias: String): CompatHolder {
            // Kind 17 stores the builder unbuilt, so the caller reads value and finishes it. Note
            // that the builder takes alias first and purposes second, the reverse of this method's
            // parameters.
            val holder = CompatHolder(17)
            holder.value = KeyGenParameterSpec.Builder(alias, purposes)
            return holder
        }
    }
}
