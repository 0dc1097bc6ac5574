package app.common2

import android.graphics.Bitmap
import androidx.customview.widget.c_2
import androidx.customview.widget.d_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.bitmap.BitmapPool
import app.cache.FileCache
import app.digest.DigestContainer
import app.digest.DigestSource
import app.key.CacheKey
import app.loader.DelegatingLoader
import app.loader.Loader
import app.loader.LoaderFactory
import app.loader.LoaderRegistry
import app.loader.StreamModel
import app.pool.Poolable
import app.service.RemoteServiceStub
import app.sqlite.TuringUtils
import com.gardetra.android.dao.AddService
import com.j256.ormlite.dao.RawRowMapper
import com.tencent.turingfd.sdk.antibot_oversea.b3_2
import com.tencent.turingfd.sdk.antibot_oversea.j0_2
import com.tencent.turingfd.sdk.antibot_oversea.y_2
import java.io.File
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * One class covers many interfaces. Only create() depends on kind.
 */
class ErrorReporter(val kind: Int) : c_2, d_2, ViewModelProvider.Factory, BitmapPool, FileCache, j0_2, DigestSource, LoaderFactory,
    RawRowMapper<Any>, Poolable {

    override fun isActive(): Boolean {
        return false
    }

    override fun trimMemory(level: Int) {}

    override fun <T : ViewModel> create(rcStrategy: kotlin.reflect.KClass<T>, options: CreationExtras): T {
        return create(com.bumptech.glide.e.n(rcStrategy), options)
    }

    override fun putFile(task: CacheKey, handler: androidx.appcompat.app.e) {}

    override fun getFile(task: CacheKey): File? {
        return null
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TuringUtils.createViewModelInstance(modelClass) as T
    }

    /**
     * Expects at least four columns, in order: numeric id, English, Traditional Chinese and
     * Simplified Chinese names. A non-numeric id throws NumberFormatException.
     */
    override fun mapRow(columnNames: Array<String>, resultColumns: Array<String>): Any {
        val service = AddService()
        service.setServiceID(resultColumns[0].toInt())
        service.setNameEng(resultColumns[1])
        service.setNameTC(resultColumns[2])
        service.setNameSC(resultColumns[3])
        return service
    }

    override fun teardown() {}

    /**
     * Nothing is pooled: both calls always allocate a new bitmap.
     */
    override fun obtainDirtyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun obtainBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun releaseBitmap(bitmap: Bitmap) {
        // The bitmap is recycled at once and must not be drawn or read afterwards.
        bitmap.recycle()
    }

    override fun clearMemory() {}

    override fun create(): Any {
        if (this.kind != 11) {
            return try {
                // Every platform JDK ships SHA-256, so the checked exception is rethrown
                // unchecked.
                DigestContainer(MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }
        return RemoteServiceStub()
    }

    override fun build(registry: LoaderRegistry): Loader {
        return DelegatingLoader(registry.buildLoader(StreamModel::class.java, InputStream::class.java), 1)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, options: CreationExtras): T {
        return create(modelClass)
    }

    companion object {
        @JvmField
        var instance: ErrorReporter? = null

        @JvmStatic
        fun report(locationEncoder: b3_2) {
            // Modes 2 and 3 skip the time check and go to the large pool.
            val mode = locationEncoder.b
            if (mode == 2 || mode == 3) {
                val poolLarge = y_2.b
                // The pool is its own lock, so other code touching it must lock it too.
                synchronized(poolLarge) {
                    poolLarge.offerLimited(locationEncoder)
                    Unit
                }
            } else {
                val trackingInfo = locationEncoder.c ?: return
                // The gap is taken before the stored time changes. The stored time moves on even
                // when the event is dropped. abs() catches gaps in both directions.
                val diff = Math.abs(trackingInfo.a - y_2.d)
                y_2.d = System.currentTimeMillis()
                // Drops the event if it comes within a second of the stored time
                if (diff < 1000L) return
                val poolSmall = y_2.a
                synchronized(poolSmall) {
                    poolSmall.offerLimited(locationEncoder)
                    Unit
                }
            }
        }
    }
}
