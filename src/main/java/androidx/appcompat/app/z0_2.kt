package androidx.appcompat.app

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ListView
import app.dialog.AppHelper
import app.listeners.CountryItemClickListener
import app.listeners.DetachableView
import app.listeners.FindAddressLoader
import app.listeners.LocationSuggestAdapter
import app.util2.SyncHelper
import app.viewmodel.QrCodeCountDownTimer
import com.gardetra.android.activity.EAuthorityCardQRCode
import com.gardetra.android.activity.FindAddressActivity
import com.gardetra.android.activity.PostageCalculatorActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/**
 * Runnables of several screens in one class; [kind] selects the job and [b] carries its target.
 * Kind 12 refreshes the QR code of the e-Authority card screen (b = EAuthorityCardQRCode). Kind
 * 13 shows the answer of an address search on the find-address screen (b = the FindAddressLoader,
 * run on the UI thread). Kind 14 fills the local country table of the postage calculator (b =
 * PostageCalculatorActivity, run on its own thread) and reads the home country again. The
 * library kinds 7 and 8 (captcha SDK host picking and sample upload) were dropped; the real
 * library runs those.
 */
class z0_2(@JvmField val b: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Draws the card's secret as a square QR code, restarts the one-minute countdown shown
            // beside it and runs again when the minute is over.
            12 -> {
                val activity = b as EAuthorityCardQRCode
                try {
                    // The side is 70% of the shorter screen side, as for the other QR codes.
                    val metrics = activity.resources.displayMetrics
                    val size = Math.min(metrics.widthPixels, metrics.heightPixels) * 7 / 10
                    val matrix = MultiFormatWriter().encode(activity.secret, BarcodeFormat.QR_CODE, size, size)
                    val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
                    for (x in 0 until matrix.width) {
                        for (y in 0 until matrix.height) {
                            bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
                        }
                    }
                    activity.qrImageView.setImageBitmap(bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                activity.countDownTimer?.cancel()
                val timer = QrCodeCountDownTimer(activity)
                activity.countDownTimer = timer
                timer.start()
                activity.handler.postDelayed(this, 60000L)
            }

            // The search is over: the progress and the loading icon go, the screen scrolls
            // again, and the locations found are listed under the search text. A tap on a row
            // goes to CountryItemClickListener mode 0, which reads this runnable's loader.
            13 -> {
                val loader = b as FindAddressLoader
                val activity = loader.activity
                activity.progressDialog?.dismiss()
                activity.progressDialog = null
                val drawables = activity.searchText.compoundDrawables
                activity.searchText.setCompoundDrawables(null, drawables[1], drawables[2], drawables[3])
                activity.scrollView.requestDisallowInterceptTouchEvent(false)
                val result = loader.result
                // An answer to an older search (lastTapTime has moved on) is dropped.
                if (result == null || result.timestamp != FindAddressActivity.lastTapTime) {
                    return
                }
                val locations = result.locations
                if (result.code != 0 || locations == null) {
                    AppHelper.createDialog(
                        activity, null,
                        activity.getString(2131951806),
                        activity.getString(2131951991),
                        null
                    )?.show()
                    return
                }
                // The "next" check matches the typed text against these locations.
                activity.floorArray = locations
                val adapter = LocationSuggestAdapter(
                    activity,
                    com.gardetra.android.R.layout.view_source_location_list,
                    locations.toMutableList()
                )
                // The adapter bolds the words of the searched text in each name.
                adapter.host = loader.searchText
                val listView = ListView(activity)
                listView.adapter = adapter
                listView.onItemClickListener = CountryItemClickListener(this, 0)
                var panel = activity.addressListener
                if (panel == null) {
                    panel = DetachableView(activity, null)
                    activity.addressListener = panel
                }
                panel.removeAllViews()
                panel.addView(listView)
                panel.setUserInteractionEnabled(true)
                if (panel.parent == null) {
                    activity.overlayLayout.addView(panel)
                }
            }

            // The country table may still be being prepared; after a second the home country is
            // read again on the UI thread, at most three times (loadCountry checks retryCount).
            14 -> {
                val activity = b as PostageCalculatorActivity
                // The origin's row is missing: the destination list is fetched into the country
                // table (as the home screen's LATEST_UPDATE_COUNTRY2 check does) before the next read.
                try {
                    SyncHelper.syncCountries(activity, null, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    Thread.sleep(1000L)
                } catch (e: InterruptedException) {
                }
                activity.retryCount++
                activity.runOnUiThread { activity.loadCountry() }
            }

            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
