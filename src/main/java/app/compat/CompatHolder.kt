package app.compat

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.os.SystemClock
import android.security.keystore.KeyGenParameterSpec
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.h_2
import androidx.appcompat.view.menu.n_2
import androidx.appcompat.view.menu.p_2
import androidx.appcompat.widget.p4_2
import androidx.appcompat.widget.t2_2
import androidx.core.view.e0_2
import androidx.core.view.g0_2

import b3.b0_2
import b3.q_2
import b3.r_2
import b3.v_2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import app.viewmodel.ItemListViewModel
import app.viewmodel.WeekStatusHolder
import app.viewmodel.WrapperDelegate

import app.compat.l_2

import kotlinx.coroutines.CancellableContinuation

import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Each constructor sets kind and stores the value type that kind's methods expect. A method called
 * on a holder of another kind fails with a ClassCastException.
 */
open class CompatHolder : WebMessageListenerBoundaryInterface, OnCompleteListener<Any?>, t2_2,
    androidx.core.view.d_2,
    androidx.core.view.f_2,
    w3.a_2, x5.c_2 {

    @JvmField
    val kind: Int
    @JvmField
    var value: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Copies b.b into a new HashMap before wrapping it, so later changes to b.b do not show
     * through this read-only view.
     */
    constructor(b: b0_2) {
        kind = 15
        value =
            Collections.unmodifiableMap(
                HashMap(
                    b.b
                )
            )
    }

    constructor(context: Context) {
        kind = 20
        value = b6.c_2(context, 1)
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * On API 30 and up, value is a g0_2 that keeps the view in c. Below that, value is a kind-7
     * CompatHolder wrapping the view.
     */
    constructor(c: View) {
        kind = 8
        if (Build.VERSION.SDK_INT >= 30)
            value = g0_2(c, 7).apply{
                this.c = c
            }
        else value = CompatHolder(c, 7)
    }

    /**
     * Same kind as the View constructor, but no view is attached. Only the controller in d is set.
     */
    constructor(info: WindowInsetsController) {
        kind = 8
        value = g0_2(null, 7).apply {
            d = info
        }
    }

    /**
     * Kind 13 builds from a b3.p_2. Every other kind reads value as a p4_2.
     */
    override fun d(): Any {
        return when (kind) {
            13 -> {
                val holder = value as b3.p_2
                b3.m_2(holder.c as q_2, holder.d as w3.b_2)
            }
            else -> {
                val holder = value as p4_2
                val first = holder.a as e3.e
                val firstClock = holder.e as r_2
                val secondClock = holder.f as r_2
                val second = holder.b as e3.e
                val third = holder.c as e3.e
                val fourth = holder.d as e3.e
                val provider = holder.g as w3.b_2
                v_2(first, second, third, fourth, firstClock, secondClock, provider)
            }
        }
    }

    override fun getSupportedFeatures(): Array<String> {
        return arrayOf(
            "WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER"
        )
    }

    override fun onPostMessage(
        view: WebView, message: InvocationHandler, sourceOrigin: Uri,
        isMainFrame: Boolean, replyProxy: InvocationHandler
    ) {
        // Ports are wrapped one by one, so the array keeps the sender's port order.
        val messageBoundaryInterface = a9.b_2.f(
            WebMessageBoundaryInterface::class.java, message
        ) as WebMessageBoundaryInterface
        val compatPorts =
            messageBoundaryInterface.getPorts()
        val boundaryPorts = arrayOfNulls<WrapperDelegate>(compatPorts.size)
        for (i in compatPorts.indices) {
            val impl = compatPorts[i]
            val compatPort = WrapperDelegate(20)
            compatPort.delegate = a9.b_2.f(
                WebMessagePortBoundaryInterface::class.java, impl
            ) as WebMessagePortBoundaryInterface
            boundaryPorts[i] = compatPort
        }
        val compatMessage: f2.c_2?
        if (l_2.a.b()) {
            val bip = a9.b_2.f(
                WebMessagePayloadBoundaryInterface::class.java,
                messageBoundaryInterface.getMessagePayload()
            ) as WebMessagePayloadBoundaryInterface
            // Type 0 is string and type 1 is array buffer. Any other type yields null, and the
            // message is dropped without reaching the listener.
            compatMessage = when (bip.getType()) {
                0 -> f2.c_2(bip.getAsString())
                1 -> f2.c_2(bip.getAsArrayBuffer())
                else -> null
            }
        } else {
            compatMessage = f2.c_2(messageBoundaryInterface.getData())
        }
        if (compatMessage != null) {
            val replyBoundaryInterface = a9.b_2.f(
                JsReplyProxyBoundaryInterface::class.java, replyProxy
            ) as IsomorphicObjectBoundaryInterface
            val boundaryReplyProxy = replyBoundaryInterface.getOrCreatePeer(
                com.google.firebase.crashlytics.internal.common.i_2(replyBoundaryInterface, 2)
            ) as g2.f_2

            (value as f2.d_2).onPostMessage(
                view, compatMessage, sourceOrigin, isMainFrame, boundaryReplyProxy
            )
        }
    }

    constructor(d: Serializable) {
        kind = 19
        value = d
    }

    constructor(clip: ClipData, source: Int) {
        kind = 5
        value = androidx.core.view.c_2.n(clip, source)
    }

    /**
     * Kind 6: g, a, getFlags, h and toString all read this ContentInfo.
     */
    constructor(info: ContentInfo) {
        kind = 6
        value = info
    }

    override fun g(): ContentInfo {
        return value as ContentInfo
    }

    override fun a(): ClipData {
        return (value as ContentInfo).clip
    }

    override fun b(owner: AppCompatActivity, arrayList: ArrayList<*>) {
        (value as ItemListViewModel).itemsLive?.postValue(arrayList)
    }

    /**
     * The built ContentInfo is wrapped in a new kind-6 holder.
     */
    override fun build(): androidx.core.view.g_2 {
        return androidx.core.view.g_2(CompatHolder((value as ContentInfo.Builder).build()))
    }

    override fun c(reason: n_2, item: p_2) {
        (value as h_2).run {
            // A null token removes every pending callback, so at most one delayed entry stays
            // queued.
            f.removeCallbacksAndMessages(null)

            // Post the entry that follows the hovered menu, if any, after a short delay
            val index = h.indexOfFirst { reason === (it as androidx.appcompat.view.menu.g_2).b }
            // Nothing is posted when the hovered menu is not in h.
            if(index == -1)return
            androidx.appcompat.view.menu.f_2(
                this@CompatHolder,
                if(index + 1 < h.size) h[index + 1] as androidx.appcompat.view.menu.g_2 else null,
                item, reason
            ).also {
                // Posting with reason as the token lets m() cancel just this menu's callback. The
                // uptime clock keeps the 200 ms delay unaffected by wall-clock changes.
                f.postAtTime(
                    it,
                    reason,
                    SystemClock.uptimeMillis() + 200L
                )
            }
        }
    }

    override fun e(reason: AppCompatActivity) {
        (value as ItemListViewModel).itemsLive?.postValue(null)
    }

    override fun f(uri: Uri) {
        androidx.core.view.c_2.z(value as ContentInfo.Builder, uri)
    }

    /**
     * Only kind 18 hashes by LocaleList. Other kinds use identity hashing.
     */
    override fun hashCode(): Int {
        return when (kind) {
            18 -> (value as LocaleList).hashCode()
            else -> super.hashCode()
        }
    }

    fun hideSoftInput() {
        (value as View?)?.run {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    @Throws(JSONException::class)
    fun onWeekResult(result: JSONObject?) {
        (value as WeekStatusHolder).run {
            if (result != null) {
                val array: JSONArray? = result.optJSONArray("week")
                val list = ArrayList<String>()
                if (array != null) {
                    // Each element must be a String, or the cast throws. A missing "week" array or
                    // a null result both post an empty list, so observers always receive a list.
                    for (i in 0 until array.length()) {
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

    fun showSoftInput() {
        (value as View?)?.run {
            var currentFocus: View?
            if(!isInEditMode && !onCheckIsTextEditor()) {
                currentFocus = rootView.findFocus()
            } else {
                requestFocus()
                currentFocus = this
            }
            if (currentFocus == null) currentFocus = rootView.findViewById<View>(android.R.id.content)
            // Showing is posted only while the window has focus.
            if (currentFocus != null && currentFocus.hasWindowFocus()) {
                currentFocus.post(e0_2(0, currentFocus))
            }
        }
    }

    override fun m(p0: n_2, p1: p_2) {
        (value as h_2).f.removeCallbacksAndMessages(p0)
    }

    override fun getFlags(): Int {
        return (value as ContentInfo).flags
    }

    override fun h(): Int {
        return (value as ContentInfo).source
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any?>) {
        // The exception is checked before task.result is read, because reading the result of a
        // failed task throws.
        val taskException = task.exception
        val continuation = value as CancellableContinuation<Any?>

        if (taskException == null) {
            if (task.isCanceled)
                // A task cancelled without an exception cancels the continuation with no cause.
                continuation.cancel(null)
            else
                continuation.resumeWith(Result.success(task.result))
        } else {
            continuation.resumeWith(Result.failure(taskException))
        }
    }

    override fun setExtras(p0: Bundle?) {
        androidx.core.view.c_2.A(value as ContentInfo.Builder, p0)
    }

    override fun setFlags(p0: Int) {
        androidx.core.view.c_2.y(value as ContentInfo.Builder, p0)
    }

    override fun toString(): String {
        return when (kind) {
            6 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun keyGenSpecBuilder(purposes: Int, alias: String): CompatHolder {
            val holder = CompatHolder(17)
            holder.value = KeyGenParameterSpec.Builder(alias, purposes)
            return holder
        }
    }
}
