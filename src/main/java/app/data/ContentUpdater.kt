/*
 * Fetches CMS content over HTTP with the user's token, caches the JSON it returns and passes
 * results on to other objects. updateLandingImages and updateNews share one loop: send the
 * request, read the whole body, check meta.code, and on "RESP_OKAY" keep the data object. A
 * non-200 reply or any exception raises retryCount and tries again, while HTTP 401 starts a
 * sign-in that receives this updater and the call's arguments, and then ends the current call.
 * retryCount is an instance field shared by both methods, so failures counted in one call count
 * toward the limit of 5 in later calls on the same instance.
 */
package app.data

import android.content.Context
import app.database.DatabaseHelper
import app.dialog.AppHelper
import app.lzma.ContentCache
import app.prefs.PrefsCache
import app.sync2.DatabaseTask
import com.gardetra.android.config.ServerConfig
import com.j256.ormlite.misc.TransactionManager
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import notifications.PooledNotificationTask
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

class ContentUpdater {

    /**
     * Optional; when it is null or not open, updateNews skips the database write and only updates
     * the news cache.
     */
    var databaseHelper: DatabaseHelper? = null
    /**
     * Failure counter checked by both retry loops, each of which stops once it reaches 5; only a
     * successful landing-image update sets it back to 0.
     */
    var retryCount = 0

    fun updateLandingImages(context: Context, updateDate: Date, task: androidx.appcompat.app.e) {
        var result: JSONObject? = null
        java.lang.String.format("Update landing-images [start] %s",
            System.currentTimeMillis().toString())
        // The loop ends on success (result set), after the fifth counted failure, or through an
        // early return; if retryCount is already 5 from earlier calls, no request is made.
        while (retryCount < 5 && result == null) {
            var urlConnection: HttpURLConnection? = null
            var `is`: InputStream? = null
            try {
                val token = AppHelper.getToken(context)
                val url = URL(ServerConfig.url(ServerConfig.CMS, "https://m.app-service.example/") + "api/landing-images/")
                urlConnection = url.openConnection() as HttpURLConnection
                urlConnection.requestMethod = "GET"
                urlConnection.setRequestProperty("x-user-token", token)
                urlConnection.doOutput = false
                urlConnection.doInput = true
                urlConnection.connect()
                val code = urlConnection.responseCode
                if (code == HttpURLConnection.HTTP_OK) {
                    `is` = urlConnection.getInputStream()
                    val reader = BufferedReader(
                        InputStreamReader(`is`))
                    var line: String? = null
                    var jsonStr = ""
                    // Line breaks are dropped while joining, which is harmless for JSON because
                    // they can only appear as whitespace between tokens.
                    while ({line = reader.readLine(); line}() != null) {

                        jsonStr += line

                    }
                    val jTokener = JSONTokener(jsonStr)
                    // The cast throws if the body is a JSON array or scalar; like a missing "meta"
                    // or "code", that lands in the catch and counts as a failed attempt.
                    val jResp = jTokener.nextValue() as JSONObject
                    val meta = jResp.getJSONObject("meta")
                    val returnCode = meta.getString("code")
                    when (returnCode) {
                        "RESP_OKAY" -> {
                            result = jResp.getJSONObject("data")
                            val storeJson = result.toString()
                            // commit() writes synchronously, so the cached data is saved before
                            // the landing URL is handed to task.
                            context.getSharedPreferences(
                                "CACHE_INFO", Context.MODE_PRIVATE
                            ).edit()
                                .apply {
                                    putString("ads", storeJson)
                                    commit()
                                }

                            // Example: data {"landing-images":[{"url":{"en":"a.jpg"}}]} gives
                            // "a.jpg" when the language key is "en"; a null URL skips task but
                            // still counts as success.
                            val url = getLandingImageUrl(context, result)

                            if (url != null) {
                                task.v(url, updateDate)
                            }

                            retryCount = 0
                        }
                        else -> {
                            // Any other server code ends the method with no retry and nothing
                            // cached.
                            java.lang.String.format(
                                "Update landing-images return code : %s",
                                returnCode)
                            return
                        }
                    }
                } else {
                    // Counted before the 401 check, so a sign-in also uses up one of the five
                    // attempts.
                    retryCount++

                    if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // sign in again and retry the update afterwards
                        ContentCache(0.toByte()).signIn(context,
                            androidx.fragment.app.e(
                                this, context, updateDate, task))
                        // Returns at once, so this call makes no further attempts after starting
                        // the sign-in.
                        return
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Network, parse and cast errors each count as one attempt, and the loop retries
                // immediately with no delay.
                retryCount++
            } finally {
                // Runs on every path, including the early returns, so each attempt releases its
                // stream and connection.
                try {
                    `is`?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                if (urlConnection != null) {
                    urlConnection.disconnect()
                }
            }
        }
    }

    @Throws(JSONException::class)
    fun updateNews(context: Context, updateDate: Date) {
        java.lang.String.format("updateNewsWS [start] %s",
            System.currentTimeMillis().toString())
        var result: JSONObject? = null
        while (retryCount < 5 && result == null) {
            var urlConnection: HttpURLConnection? = null
            var `is`: InputStream? = null
            try {
                val token = AppHelper.getToken(context)
                val url = URL(ServerConfig.url(ServerConfig.CMS, "https://m.app-service.example/") + "api/news")
                urlConnection = url.openConnection() as HttpURLConnection
                urlConnection.requestMethod = "POST"
                urlConnection.setRequestProperty("x-user-token", token)
                urlConnection.doOutput = true
                urlConnection.doInput = true
                urlConnection.connect()
                val code = urlConnection.responseCode
                if (code == HttpURLConnection.HTTP_OK) {
                    `is` = urlConnection.getInputStream()
                    val reader = BufferedReader(InputStreamReader(`is`))
                    var line: String? = null
                    var jsonStr = ""
                    while ({line = reader.readLine(); line}() != null) {
                        jsonStr += line
                    }
                    val jTokener = JSONTokener(jsonStr)
                    val jResp = jTokener.nextValue() as JSONObject
                    val meta = jResp.getJSONObject("meta")
                    val returnCode = meta.getString("code")
                    when (returnCode) {
                        "RESP_OKAY" -> {
                            // News is cached as soon as it arrives, before the database write
                            // below, and saved again after that write.
                            result = jResp.getJSONObject("data")
                            PrefsCache.saveNewsCache(context, result.toString())
                        }
                        else -> {
                            java.lang.String.format(
                                "updateNewsWS return code : %s",
                                returnCode)
                            return
                        }
                    }
                } else {
                    retryCount++

                    if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // sign in again and retry the update afterwards
                        ContentCache(0.toByte()).signIn(context,
                            PooledNotificationTask(this, 2, context, updateDate))
                        return
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                retryCount++
            } finally {
                try {
                    `is`?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                if (urlConnection != null) {
                    urlConnection.disconnect()
                }
            }
        }
        // Reaching here with retryCount below 5 means the loop ended with result set, which is why
        // result!! holds; a missing "news" array throws JSONException out of the method.
        if (retryCount < 5) {
            val newsList = result!!.getJSONArray("news")
            if (databaseHelper != null && databaseHelper!!.isOpen) {
                try {
                    // Writes the news list in one transaction; if that throws, the method returns
                    // before the final cache save and does not rethrow.
                    TransactionManager.callInTransaction(databaseHelper!!.connectionSource,
                        DatabaseTask(this, 4, newsList, updateDate))
                } catch (e: Exception) {
                    return
                }
            }
            java.lang.String.format("updateNewsWS [end] %s",
                System.currentTimeMillis().toString())
            PrefsCache.saveNewsCache(context, result.toString())
        }
    }

    companion object {

        /**
         * Prefers the "url" object of the first "landing-images" entry and falls back to a
         * top-level "url" object, reading each by the current language key. A null data, a missing
         * language key or a malformed entry is caught and gives null, as does having neither
         * source.
         */
        @JvmStatic
        fun getLandingImageUrl(context: Context, data: JSONObject?): String? {

            try {

                val images = data!!.optJSONArray("landing-images")

                if (images != null && images.length() > 0) {

                    val url = images.getJSONObject(0).getJSONObject("url")

                    return url.getString(AppHelper.getLanguage(context))

                }

                val url = data.optJSONObject("url")

                if (url != null) {

                    return url.getString(AppHelper.getLanguage(context))

                }

            } catch (e: Exception) {

                e.printStackTrace()

            }

            return null

        }

    }

}
