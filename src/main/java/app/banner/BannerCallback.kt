/*
 * BannerCallback plays one of two roles, picked by its constructor: a lock-guarded per-id counter
 * table, or an OkHttp callback that caches banner JSON in shared preferences and reports errors to
 * a listener. The three Any? fields are cast to whichever type that role stored, so calling a
 * method from the other role throws ClassCastException. In the counter role, acquire and release
 * raise failed whenever a count crosses zero, and syncBanners reads and clears that flag under the
 * same lock.
 */
package app.banner

import android.content.Context
import app.sync2.UpdateTimestampCallback
import app.task.TextBuffer
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class BannerCallback : Callback {

    /**
     * In the counter role this is the BooleanArray of last synced states that syncBanners compares
     * against; in the callback role it is the TextBuffer.
     */
    val manager: Any?
    val listener: Any?

    val context: Any?
    var failed: Boolean = false

    /**
     * Counter role: context holds the lock, listener holds the counts and manager holds the
     * tracked flags, with every count starting at zero and every flag at false.
     */
    constructor(numBanners: Int) {
        context = ReentrantLock()
        listener = LongArray(numBanners)
        manager = BooleanArray(numBanners)
    }

    constructor(manager: TextBuffer, context: Context, listener: UpdateTimestampCallback) {
        this.manager = manager
        this.context = context
        this.listener = listener
        this.failed = false
    }

    // Removed library kind: the (ListenerSource, RequestContext) constructor of a merged library
    // callback; the real library runs it.

    // Returns true if any counter went from zero to one.
    fun acquire(tableIds : IntArray) : Boolean {
        // Ids index the array directly, so an id outside 0 until numBanners throws after the
        // earlier ids were already incremented. For example, counts [0,2] with acquire([0,1])
        // become [1,3] and the result is true because id 0 went from 0 to 1.
        var result = false
        val lock : ReentrantLock = context as ReentrantLock
        lock.lock()
        val counters : LongArray = listener as LongArray
        try {
            for( tableId in tableIds ) {
                if( ++counters[tableId] == 1L ) {
                    result = true
                    failed = true
                }
            }
        } finally { lock.unlock() }
        return result
    }

    // Returns true if any counter went from one to zero.
    fun release(tableIds : IntArray) : Boolean {
        // Example: counts [1,3] with release([0,1]) become [0,2] and the result is true because id
        // 0 reached zero.
        var result = false
        val lock : ReentrantLock = context as ReentrantLock
        lock.lock()
        val counters : LongArray = listener as LongArray
        try {
            for( tableId in tableIds ) {
                if( --counters[tableId] == 0L ) {
                    result = true
                    failed = true
                }
            }
        } finally { lock.unlock() }
        return result
    }

    // Removed library kind: the disk-cache editor (getCacheFile, the (DiskCache, CacheEntry)
    // constructor and requeue); the real cache library runs it.

    override fun onFailure(call: Call, e: IOException) {
        // A transport failure only raises the flag, and no listener is called from here.
        failed = true
    }

    override fun onResponse(call: Call, response: Response) {
        // The body can only be read once, so keep it for the error path.
        var text: String? = null
        try {
            text = response.body!!.string()
            val obj = JSONObject( text )
            saveBanners(obj)
        } catch(e : JSONException) {
            e.printStackTrace()
            try {
                deliverError(response.code, text ?: response.body!!.string())
            } catch (e: IOException) {
                e.printStackTrace()
                deliverError( response.code, "No Response" )
            }
        } catch( e : IOException) {
            e.printStackTrace()
            deliverError( response.code, "No Response" )
        }
    }

    fun saveBanners(obj: JSONObject) {
        val manager = manager as TextBuffer
        try {
            // Only a meta code of RESP_OKAY stores the data and resets the count; any other code
            // leaves both untouched.
            val meta = obj.getJSONObject("meta")
            if( meta.getString("code") == "RESP_OKAY" ) {
                val data = obj.getJSONObject("data")
                val context = context as Context
                val `string` = data.toString()
                val sharedPref = context.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putString("banner", `string`)
                // commit writes the preferences synchronously before the count is reset.
                editor.commit()
                try {
                    data.getJSONArray("banners")
                } catch( e : JSONException ) {
                    // a missing banner list is ignored
                }
                manager.count = 0
            }
        } catch(e : JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * When failed is set, a new fetch is started with the same listener. Only code 200 then
     * delivers an error object, so for example a 500 with failed false produces no callback.
     */
    fun deliverError(code: Int, message: String) {
        val listener = listener as UpdateTimestampCallback
        if( failed ) {
            (manager as TextBuffer).fetchBanners( context as Context, listener )
        }
        if( code == 200 ) {
        val obj = JSONObject()
            try {
                obj.put("error", message)
                listener.onResult(obj)
            } catch(e: JSONException) {
                e.printStackTrace()
            }
        }
    }

}
