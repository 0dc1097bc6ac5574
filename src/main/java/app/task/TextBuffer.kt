/*
 * Holds a single mode-tagged object whose shared fields data and count change meaning with the
 * constructor used. It can be a growable char buffer and its length, a bounded queue and its
 * capacity, an attempt counter for banner requests, or a holder for an HTTP client or a compress
 * format. Methods cast data to the type they need, so each works only on an instance built for
 * that shape. The companion deletes SQLite database files by path.
 */
package app.task

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.util.Log
import app.banner.BannerCallback
import app.auth.AuthStore
import app.scan.JsonHttpClient
import app.sync2.UpdateTimestampCallback
import app.util.PostalLinks
import com.gardetra.android.config.ServerConfig
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.UnsupportedEncodingException
import java.util.Arrays
import java.util.LinkedList

class TextBuffer {
    @JvmField
    var mode: Int = 0
    /**
     * Used as the text length for the char buffer, the capacity for the queue, or the attempt
     * counter for fetchBanners.
     */
    @JvmField
    var count: Int = 0
    /**
     * Holds a CharArray, a LinkedList, a JsonHttpClient or a Bitmap.CompressFormat, depending on
     * the constructor. Each method casts it unchecked, so a mismatch throws ClassCastException.
     */
    @JvmField
    var data: Any? = null

    /**
     * Starts an empty char buffer that appendText grows on first use. The c argument is ignored.
     */
    constructor(i: Int, c: Char) {
        mode = i
        data = CharArray(0)
    }

    constructor(i: Int, i1: Int, o: Any?) {
        mode = i1
        count = i
        data = o
    }

    /**
     * Any mode other than 6 gets an empty queue bounded by b1, which offerLimited uses.
     */
    constructor(b1: Int, i: Int) {
        mode = i
        when (i) {
            6 -> count = b1
            else -> {
                data = LinkedList<Any?>()
                count = b1
            }
        }
    }

    /**
     * Mode 8 holds an HTTP client. Any other mode stores JPEG with count 100.
     */
    constructor(b1: Byte, i: Int) {
        mode = i
        when (i) {
            8 -> {
                count = 0
                data = JsonHttpClient()
            }
            else -> {
                data = Bitmap.CompressFormat.JPEG
                count = 100
            }
        }
    }

    // Removed library kind: mode 6 built from an image loader's DelegateLoader (with
    // delegateLoad below); the real image library runs it.

    fun ensureCapacity(i: Int, capacity: Int) {
        val newCapacity = i + capacity
        val cArr = data as CharArray?
        if (cArr!!.size <= newCapacity) {
            // Growth doubles the used length i, not the array size. For example, with i=10 and
            // capacity=15 on a 16-slot array, the need is 25 and double is 20, so 25 wins.
            var newCapacity2 = i * 2
            if (newCapacity >= newCapacity2) {
                newCapacity2 = newCapacity
            }
            data = Arrays.copyOf(cArr, newCapacity2)
        }
    }

    // Removed library kind: releaseBuffer, which returned the char array to a JSON library's
    // shared pool; the real library runs it.

    override fun toString(): String {
        return when (this.mode) {
            // Only mode 5 renders the buffered chars, cut at count because the slots past it are
            // unused.
            5 -> String(data as CharArray, 0, this.count)
            else -> super.toString()
        }
    }

    // Removed library kind: compressBitmap (JPEG encoding of an image library's bitmap
    // resource); the real image library runs it.

    companion object {
        @JvmStatic
        fun deleteDatabase(str: String) {
            // An in-memory database has no file, so nothing is deleted.
            if (str.equals(":memory:", true)) {
                return
            }
            // Trim whitespace from both ends to see whether the path is blank.
            var i = 0
            var i2 = str.length - 1
            var z = false
            while (i <= i2) {
                val index = if (!z) i else i2
                val z2 = str.get(index) <= ' '
                if (!z) {
                    if (!z2) {
                        z = true
                    } else {
                        i++
                    }
                } else if (!z2) {
                    break
                } else {
                    i2--
                }
            }
            // A path that is empty, or made only of chars at or below space, is skipped.
            if (str.subSequence(i, i2 + 1).toString().isEmpty()) {
                return
            }
            Log.w("SupportSQLite", "deleting the database file: $str")
            // Exceptions are logged rather than rethrown.
            try {
                SQLiteDatabase.deleteDatabase(File(str))
            } catch (e: Exception) {
                Log.w("SupportSQLite", "delete failed: ", e)
            }

        }
    }

    fun fetchBanners(context: Context, listener: UpdateTimestampCallback) {
        // count is an attempt counter kept across calls and never reset here. Once it reaches 5,
        // fetching stops.
        if (++count >= 5) {
           return
        }
        if (PostalLinks.isNetworkAvailable(context.applicationContext)) {
            val jSONObject = JSONObject()
            val jSONObject2 = JSONObject()
            try {
                // The token is the only entry put in jSONObject, and jSONObject2 is sent empty.
                jSONObject.put("Authorization", AuthStore.getToken(context))
                JsonHttpClient.sendRequest(ServerConfig.url(ServerConfig.CMS, "https://m.mailhub.example/").plus("api/banners"), jSONObject2, jSONObject, BannerCallback(this, context, listener))
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e2: UnsupportedEncodingException) {
                e2.printStackTrace()
            }

        } else {
            // When offline, it retries at once by recursing. Starting from count 0, the calls at 1
            // through 4 pass the check and the one at 5 returns without sending.
            fetchBanners(context, listener)
        }
    }

    fun appendText(str: String) {
        val i = str.length
        if (i == 0) {
            return
        }
        // Capacity must be ensured first, because toCharArray writes into the existing array at
        // offset count and throws if it is too short.
        ensureCapacity(count, i)
        str.toCharArray(data as CharArray, count, 0, str.length)
        count += i
    }


    fun offerLimited(e: Any?) {
        val h = data as LinkedList<Any?>?
        if (h!!.size >= count) {
            h.poll()
        }
        h.offer(e)
    }

}
