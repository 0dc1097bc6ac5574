package map

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gardetra.android.view.olmap.OLMapView

/**
 * Web view client of an OLMapView: its progress bar shows while the map page loads and hides once
 * the page has finished.
 */
class MapWebViewClient(val mapView: OLMapView, val kind: Int) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        mapView.progressBar?.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        mapView.progressBar?.visibility = View.GONE
    }
}
