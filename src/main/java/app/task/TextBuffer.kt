package app.task

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.util.Log
import app.api.ApiClient
import app.auth.AuthStore
import app.banner.BannerListener
import app.bitmap.BytesResource
import app.collections.ArrayQueue
import app.key.SourceKey
import app.loader.BannerResponseListener
import app.loader.DelegateLoader
import app.network.NetworkUtils
import app.options.LoadOptions
import app.pool.CharArrayPools
import app.pool.CharPoolConfig
import app.resource.CachedResource
import app.transcode.Transcoder
import app.wrap.KeyWrapper
import com.gardetra.android.config.ServerConfig
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.UnsupportedEncodingException
import java.util.Arrays
import java.util.LinkedList

/**
 * The mode field selects the role. Mode 5 is a char buffer, mode 6 a delegate holder, and other
 * modes a bounded queue, API holder or JPEG encoder.
 */
class TextBuffer : Transcoder {
    @JvmField
    var mode: Int = 0
    @JvmField
    var count: Int = 0
    @JvmField
    var data: Any? = null

    constructor(i: Int, c: Char) {
        mode = i
    }

    constructor(i: Int, i1: Int, o: Any?) {
        mode = i1
        count = i
        data = o
    }

    /**
     * Outside mode 6, b1 becomes the capacity that offerLimited enforces on the new queue.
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

    constructor(b1: Byte, i: Int) {
        mode = i
        when (i) {
            8 -> {
                count = 0
                data = ApiClient()
            }
            else -> {
                // Quality 100 is passed straight to Bitmap.compress by compressBitmap.
                data = Bitmap.CompressFormat.JPEG
                count = 100
            }
        }
    }

    /**
     * Delegates to the two-int constructor with mode 6, so count is i2 and no queue is created.
     */
    constructor(b3: DelegateLoader, i2: Int) : this(i2, 6) {
        data = b3
    }

    fun ensureCapacity(i: Int, capacity: Int) {
        // The new size is the larger of 2*i and i+capacity. With i=10, capacity=3 and size 12, the
        // array grows to 20.
        val newCapacity = i + capacity
        val cArr = data as CharArray?
        if (cArr!!.size <= newCapacity) {
            var newCapacity2 = i * 2
            if (newCapacity >= newCapacity2) {
                newCapacity2 = newCapacity
            }
            data = Arrays.copyOf(cArr, newCapacity2)
        }
    }

    fun releaseBuffer() {
        val pool = CharArrayPools.pool
        val chars = data as CharArray
        synchronized(pool) {
            val total = pool.a
            // A buffer that would push the pool past MAX_TOTAL_CHARS is not pooled.
            if (chars.size + total < CharPoolConfig.MAX_TOTAL_CHARS) {
                pool.a = total + chars.size
                (pool.b as ArrayQueue<CharArray>).addLast(chars)
            }
        }
    }

    override fun toString(): String {
        return when (this.mode) {
            // Only the first count chars are text. The rest of the array is spare capacity.
            5 -> String(data as CharArray, 0, this.count)
            else -> super.toString()
        }
    }

    override fun compressBitmap(bitmapResource: CachedResource, options: LoadOptions): CachedResource {
        val stream = ByteArrayOutputStream()
        (bitmapResource.get() as Bitmap).compress(data as Bitmap.CompressFormat, count, stream)
        // The source bitmap is recycled once its bytes are copied out.
        bitmapResource.recycle()
        return BytesResource(stream.toByteArray())
    }

    companion object {
        @JvmStatic
        fun deleteDatabase(str: String) {
            if (str.equals(":memory:", true)) {
                return
            }
            // Trim whitespace from both ends to see whether the path is blank.
            var i = 0
            var i2 = str.length - 1
            var z = false
            while (i <= i2) {
                val index = if (!z) i else i2
                // Any char up to ' ' counts as whitespace.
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
            if (str.subSequence(i, i2 + 1).toString().isEmpty()) {
                return
            }
            Log.w("SupportSQLite", "deleting the database file: $str")
            try {
                SQLiteDatabase.deleteDatabase(File(str))
            } catch (e: Exception) {
                Log.w("SupportSQLite", "delete failed: ", e)
            }

        }
    }

    fun fetchBanners(context: Context, listener: BannerListener) {
        // Every call, including offline retries, uses one attempt. From the fifth call on, nothing
        // is fetched.
        if (++count >= 5) {
           return
        }
        if (NetworkUtils.isNetworkAvailable(context.applicationContext)) {
            val jSONObject = JSONObject()
            val jSONObject2 = JSONObject()
            try {
                jSONObject.put("Authorization", AuthStore.getToken(context))
                ApiClient.post(ServerConfig.url(ServerConfig.CMS, "https://m.mailhub.example/").plus("api/banners"), jSONObject2, jSONObject, BannerResponseListener(this, context, listener))
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e2: UnsupportedEncodingException) {
                e2.printStackTrace()
            }

        } else {
            // Retries immediately, with no delay, until the attempt limit stops it.
            fetchBanners(context, listener)
        }
    }

    fun appendText(str: String) {
        val i = str.length
        if (i == 0) {
            return
        }
        ensureCapacity(count, i)
        // ensureCapacity above guarantees room for str after the count chars already stored.
        str.toCharArray(data as CharArray, count, 0, str.length)
        count += i
    }

    fun delegateLoad(key: SourceKey, cacheSize: Int, forPassThrough: Int) {
        (data as DelegateLoader).load(KeyWrapper(key), cacheSize, forPassThrough)
    }

    fun offerLimited(e: Any?) {
        val h = data as LinkedList<Any?>?
        if (h!!.size >= count) {
            h.poll()
        }
        h.offer(e)
    }

}
