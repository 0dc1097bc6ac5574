/*
 * Builds JavaScript call text for a map page from the values currently set on the builder. The two
 * shown methods read only currentLocation and markers, and each call rebuilds its string from
 * scratch, so fields can be changed between calls. A null source gives an empty string, which the
 * caller can append unconditionally.
 */
package app.map

import android.location.Location
import marker.MarkerInfo

class MapScriptBuilder {
    @JvmField var mapUrl : String? = null
    @JvmField var title : String? = null
    @JvmField var address : String? = null
    @JvmField var snippet : String? = null
    @JvmField var showMarker: Boolean = false
    @JvmField var selectedLocation : Location? = null
    @JvmField var zoomLevel : Int? = null
    @JvmField var markers : ArrayList<MarkerInfo>? = null
    @JvmField var currentLocation: Location? = null

    fun currentLocationScript(): String {
        var currentLocationMarker=""
        if(currentLocation!=null) {
            val longitude = currentLocation!!.longitude
            val latitude = currentLocation!!.latitude
            // Longitude is passed before latitude, so the page-side function must take its
            // arguments in that order.
            currentLocationMarker += "drawCurrentLocationMarker(" + longitude + "," + latitude + ");\n"
        }
        return currentLocationMarker
    }
    fun markersScript(): String {
        var jsCodeForMarkers=""
        if(markers!=null) {
            for (activityHolder in markers!!) {
                val longitude = activityHolder.longitude
                val latitude = activityHolder.latitude
                val name = activityHolder.icon
                val address = activityHolder.tag
                // Each marker becomes one addMarker line; for example, icon pin and tag A"B give
                // addMarker(lon, lat, "pin", "A\"B");.
                jsCodeForMarkers += "addMarker(" + longitude + ", " + latitude + ", \"" + escapeJs(name) + "\", \"" + escapeJs(address) + "\");\n"
            }
        }
        return jsCodeForMarkers
    }

    // Escapes text placed inside a double-quoted JavaScript string literal
    private fun escapeJs(value: String?): String? {
        // Backslashes are doubled first; if quotes were escaped first, their added backslashes
        // would be doubled again and the quote would end the literal.
        return value?.replace("\\", "\\\\")?.replace("\"", "\\\"")?.replace("\n", "\\n")?.replace("\r", "\\r")
    }
}
