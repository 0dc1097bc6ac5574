/*
 * Wraps one delegate object and dispatches on an integer kind fixed at construction. Each method
 * casts delegate to the type it expects, so calling a method that does not fit the wrapped object
 * throws ClassCastException. As a tracking listener, it marks a MyTrackingRecord row updated for
 * kind 21 and otherwise opens a TrackDetailViewModel's detail. As a JSON callback, it stores the
 * result on one of four form activities and starts that form's submission. Other methods proxy
 * WebView provider factory calls, copy a stream to a file through a pooled buffer, return to the
 * main activity, and build a sorted, de-duplicated country list.
 */
package app.viewmodel

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView
import app.data.TrackResultListener
import app.dialog.AppHelper
import app.listeners.ActivitySubmitTask
import app.listeners.BaseDrawerActivity
import app.listeners.ContactUsSubmitTask
import app.listeners.JsonResultCallback
import app.model2.CountryItem2
import app.model2.PostingHistoryItem
import app.proxy.DeviceUtils
import app.sync2.TrackingState
import app.util.PostalLinks
import app.util2.SyncHelper
import com.gardetra.android.activity.ChangeCollectionOfficeContactUsActivity
import com.gardetra.android.activity.ChangeCollectionOfficeFormOneActivity
import com.gardetra.android.activity.ChangeCollectionOfficeFormThreeActivity
import com.gardetra.android.activity.CorrectAddressReportMissingActivity
import com.gardetra.android.activity.MainTwoActivity
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Locale

class WrapperDelegate : TrackResultListener, JsonResultCallback {

    /**
     * Can be null after the single-argument constructor; it must hold the type a method casts to
     * before that method is called.
     */
    var delegate: Any?
    private val kind: Int

    companion object {
        /**
         * The platform's obtain takes hierarchical before selectionMode, the reverse of this
         * method's parameter order.
         */
        fun createCollectionInfo(rows: Int, columns: Int, selectionMode: Int, hierarchical: Boolean): WrapperDelegate {
            val collectionInfo = AccessibilityNodeInfo.CollectionInfo.obtain(rows, columns, hierarchical, selectionMode)
            return WrapperDelegate(collectionInfo, 15)
        }
    }

    constructor(delegate: Any?, kind: Int) {
        this.delegate = delegate
        this.kind = kind
    }

    /**
     * Kind 20 (a web message port wrapper) starts with no delegate. The library kinds 17, 23 and
     * the default (Glide caches) were dropped; the real library runs those.
     */
    constructor(kind: Int) {
        this.delegate = null
        this.kind = kind
    }

    override fun onTrackResult(context: Context, str: String, trackingState: TrackingState) {
        // Kind 21 (SyncMailTrackingWorker, delegate = the DatabaseRepository with its helper open):
        // item str has been tracked again, so its MyTrackingRecord row counts as updated.
        if (kind == 21) {
            (delegate as app.data.DatabaseRepository).databaseHelper!!.getMyTrackingRecordDao()
                .updateRaw("UPDATE MyTrackingRecord SET IsUpdatedMailTracking = 1 WHERE ItemNo = ?", str)
            return
        }
        // For every kind except 21, both a success and an error state are passed on to
        // openTrackDetail, with the delegate as the TrackDetailViewModel.
        if (trackingState.version != 0 && trackingState.version != 100) {
            TrackDetailViewModel.openTrackDetail(delegate as TrackDetailViewModel, context, str, trackingState)
        } else {
            TrackDetailViewModel.openTrackDetail(delegate as TrackDetailViewModel, context, str, trackingState)
        }
    }

    override fun onResult(resultObject: JSONObject) {
        when (kind) {
            // Kinds 24 and 25 run ContactUsSubmitTask, and kind 26 runs ActivitySubmitTask. Every
            // other kind treats the delegate as a CorrectAddressReportMissingActivity.
            24 -> {
                val activity = delegate as ChangeCollectionOfficeContactUsActivity
                // The result is stored on the activity before the task starts, because the task is
                // given only the activity.
                activity.json = resultObject
                ContactUsSubmitTask(activity).execute("")
            }
            25 -> {
                val activity = delegate as ChangeCollectionOfficeFormOneActivity
                activity.json = resultObject
                ContactUsSubmitTask(activity).execute("")
            }
            26 -> {
                val activity = delegate as ChangeCollectionOfficeFormThreeActivity
                activity.json = resultObject
                ActivitySubmitTask(activity).execute("")
            }
            else -> {
                val activity = delegate as CorrectAddressReportMissingActivity
                activity.jsonData = resultObject
                // Both checks must pass. Otherwise error 901 is shown when there is no network, or
                // 902 when only background data is off.
                val networkAvailable = PostalLinks.isNetworkAvailable(activity)
                val backgroundDataEnabled = SyncHelper.isBackgroundDataEnabled(activity)
                if (networkAvailable && backgroundDataEnabled) {
                    try {
                        // Any earlier progress dialog is dismissed and cleared before a new one is
                        // created, so only one is held.
                        val oldDialog = activity.progressDialog
                        if (oldDialog != null) {
                            oldDialog.dismiss()
                            activity.progressDialog = null
                        }
                        activity.progressDialog = AppHelper.createProgressDialog(
                            activity,
                            "${activity.getString(2131952989)}..."
                        )
                        activity.progressDialog?.show()
                    } catch (e: Exception) {
                    }
                    // Failures while showing the dialog are swallowed, so the request thread is
                    // still started.
                    try {
                        com.tencent.turingfd.sdk.antibot_oversea.GardeTraRequestThread(activity, 8).start()
                    } catch (e: Exception) {
                    }
                } else if (!networkAvailable) {
                    AppHelper.showErrorDialog(activity, 901, null, true)
                } else if (!backgroundDataEnabled) {
                    AppHelper.showErrorDialog(activity, 902, null, true)
                }
            }
        }
    }

    /**
     * Returns the feature names reported by the WebView provider factory held in delegate.
     */
    fun b(): Array<String> {
        return (delegate as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    fun createWebView(webView: WebView): WebViewProviderBoundaryInterface {
        // The factory's result is wrapped by DeviceUtils.newProxyInstance with the boundary
        // interface class, then cast to that interface.
        return DeviceUtils.newProxyInstance(
            WebViewProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        ) as WebViewProviderBoundaryInterface
    }

    fun getProfileStore(): ProfileStoreBoundaryInterface {
        // Same proxy pattern as createWebView, applied to the factory's profile store.
        return DeviceUtils.newProxyInstance(
            ProfileStoreBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).getProfileStore()
        ) as ProfileStoreBoundaryInterface
    }

    fun getStatics(): StaticsBoundaryInterface {
        // Same proxy pattern, applied to the factory's statics object.
        return DeviceUtils.newProxyInstance(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).getStatics()
        ) as StaticsBoundaryInterface
    }

    // Copies the input stream into the file through a pooled buffer
    fun o(file: Any?, file2: File, jVar: Options?): Boolean {
        // The first argument is cast to InputStream, so callers pass the source stream here; jVar
        // is not used.
        val inputStream = file as InputStream
        // A 65536-byte buffer is taken from the delegate and handed back through put on both exit
        // paths.
        val bArr = (delegate as ArrayPool).get(65536, ByteArray::class.java)
        // z turns true only after the whole stream is written and the output closed, so false
        // means the copy did not complete.
        var z = false
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(file2)
            while (true) {
                // Example: a 100,000-byte stream takes one read of 65,536 bytes and one of 34,464,
                // then read returns -1 and the loop ends.
                val read = inputStream.read(bArr)
                if (read != -1) {
                    outputStream.write(bArr, 0, read)
                } else {
                    outputStream.close()
                    z = true
                    break
                }
            }
        } catch (e2: IOException) {
            // An IOException is logged when the StreamEncoder tag is loggable at level 3 and
            // becomes a false return instead of propagating.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e2)
            }
        } catch (th: Throwable) {
            // Any other throwable still closes the stream and returns the buffer to the pool
            // before it is rethrown.
            try {
                outputStream?.close()
            } catch (e3: IOException) {
            }
            (delegate as ArrayPool).put(bArr)
            throw th
        }
        try {
            // On success the stream is already closed; this close covers the IOException path, and
            // errors from it are ignored.
            outputStream?.close()
        } catch (e3: IOException) {
        }
        (delegate as ArrayPool).put(bArr)
        return z
    }

    override fun onTrackError(context: Context, str: String) {
        // Kind 21 leaves the row at IsUpdatedMailTracking = 0, so the next run tries it again.
        if (kind == 21) return
        TrackDetailViewModel.openTrackDetail(delegate as TrackDetailViewModel, context, str, null)
    }

    fun navigateToMain() {
        // The delegate must be a BaseDrawerActivity. The main activity is started with flag
        // 67108864 and the current one finishes.
        val activity = delegate as BaseDrawerActivity
        val intent = Intent(activity, MainTwoActivity::class.java)
        intent.addFlags(67108864)
        activity.startActivity(intent)
        activity.finish()
    }

    fun filterAndSortItems(list: ArrayList<*>) {
        val viewModel = delegate as ConfigViewModel
        // loading is switched off and the raw list is posted before the country list is derived
        // from the same items.
        viewModel.loading.postValue(false)
        viewModel.historyItems.postValue(list)
        // The list must hold PostingHistoryItem objects. Items whose name is null or the text
        // "null" in any letter case are dropped, because englishName keys the de-duplication.
        val filteredList = (list as ArrayList<PostingHistoryItem>).map { item ->
            CountryItem2().apply {
                englishName = item.name
                traditionalName = item.displayName
                code = item.code
                simplifiedName = item.value
            }
        }.filter { it.englishName != null && !it.englishName?.lowercase(Locale.getDefault()).equals("null") }
        // Keep the first item for each name
        val uniqueItems = mutableSetOf<String?>().let { set ->
            filteredList.filter { set.add(it.englishName) }
        }
        // Example: names A, B, A, null give two items, and the first A is kept. The result is
        // sorted with the comparator from i_2(6) and posted to countryItems.
        viewModel.countryItems.postValue(uniqueItems.sortedWith(androidx.coordinatorlayout.widget.i_2(6)))
    }
}
