package app.callbacks

import org.json.JSONObject

/** Receives a JSON result, or null when it could not be read. */
interface JsonResultListener {
    fun onResult(result: JSONObject?)
}
