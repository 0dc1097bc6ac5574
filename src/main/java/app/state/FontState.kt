/*
 * Holds one of four unrelated kinds of state, chosen by the constructor and recorded in type. The
 * five generic fields change meaning with each kind, and every method casts them to the shape it
 * expects, so calling a method on the wrong kind throws ClassCastException. Kind 0 stores keyed
 * values plus two maps of per-key listeners, used by setValue. Kind 1 describes a font provider
 * request, rendered by toString. Kind 2 holds probability tables laid out like an LZMA length
 * decoder, which reset re-initializes and cost reads. Kind 3 bundles several trackers built from
 * one context.
 */
package app.state

import android.content.Context
import android.util.Base64
import androidx.viewpager2.widget.l_2
import app.lzma.LzmaDecoder
import app.rangecoder.RangeDecoder
import app.stateflow.FaqScreen
import app.stateflow.SearchableMapAdapter
import app.support.AppUtils
import app.tracking.ContextStateTracker
import app.tracking.StateTracker
import app.tracking.TrackerLog
import flow.CountedLock
import java.io.IOException

class FontState {
    /**
     * Values are 0 for map state, 1 for a font request, 2 for decoder tables and 3 for trackers.
     */
    val type: Int

    val first: Any
    val second: Any
    val third: Any?
    val fourth: Any
    val fifth: Any

    /**
     * first holds the values. third and fourth hold the listeners that setValue looks up by key.
     * second starts empty, and no method here reads it.
     */
    constructor(initialState: Map<String, Any?>) {
        type = 0
        first = AppUtils.toLinkedHashMap(initialState)
        second = LinkedHashMap<String, Any?>()
        third = LinkedHashMap<String, Any?>()
        fourth = LinkedHashMap<String, Any?>()
        fifth = StateProvider(this, 0)
    }

    /**
     * fifth joins the three strings with hyphens. For example, authority "a", package "b" and a
     * null query give "a-b-null".
     */
    constructor(certificates: List<*>, providerAuthority: String, providerPackage: String, query: String?) {
        type = 1
        first = providerAuthority
        second = providerPackage
        third = query
        fourth = certificates
        fifth = "$providerAuthority-$providerPackage-$query"
    }

    /**
     * Every tracker receives the application context, while first keeps the context that was
     * passed in. The three StateTrackers differ only in their last argument: 0, 1 or 2.
     */
    constructor(context: Context, loadEventInfo: l_2) {
        type = 3
        val repeatBaseReq = StateTracker(context.applicationContext, loadEventInfo, 0)
        val requests = StateTracker(context.applicationContext, loadEventInfo, 1)
        // Touches the tracker tag; the value itself is not used
        val tag = TrackerLog.TAG
        val repeatAccoidPay = ContextStateTracker(context.applicationContext, loadEventInfo)
        val autoIncreaseConfigPointList = StateTracker(context.applicationContext, loadEventInfo, 2)
        
        this.first = context
        this.second = repeatBaseReq
        this.third = requests
        this.fourth = repeatAccoidPay
        this.fifth = autoIncreaseConfigPointList
    }

    /**
     * first holds the two choice bits. second and third each hold 16 rows of 8 entries, one row
     * per state. fourth is a single 256-entry table shared by all states.
     */
    constructor(lzmaDecoder: LzmaDecoder) {
        type = 2
        fifth = lzmaDecoder
        first = ShortArray(2)
        second = Array(16) { ShortArray(8) }
        third = Array(16) { ShortArray(8) }
        fourth = ShortArray(256)
    }

    /**
     * The map keeps a null value as null, but listeners receive CountedLock.NULL_MARKER in its
     * place. A key with no listener in third or fourth is skipped. A listener of any other type
     * fails the cast.
     */
    fun setValue(value: Any?, key: String) {
        val map = first as LinkedHashMap<String, Any?>
        map[key] = value
        val noUseLayout = CountedLock.NULL_MARKER
        val theCallback = third as LinkedHashMap<String, Any?>
        val callbackPointer = theCallback[key] as SearchableMapAdapter?
        (callbackPointer as FaqScreen?)?.updateState(null, value ?: noUseLayout)
        val paramsCallback = fourth as LinkedHashMap<String, Any?>
        val dataCallback = paramsCallback[key] as SearchableMapAdapter?
        (dataCallback as FaqScreen?)?.updateState(null, value ?: noUseLayout)
    }

    @Throws(IOException::class)
    fun cost(state: Int): Int {
        val lzmaDecoder = fifth as LzmaDecoder
        val rangeDecoder = lzmaDecoder.rangeDecoder
        
        val flags = first as ShortArray
        // Length ranges: choice 0 gives 2 plus the low row, choice 1 then 0 gives 10 plus the mid
        // row, and otherwise the result is 18 plus the shared table. For example, a low tree
        // result of 5 gives 7.
        val choice = rangeDecoder.decodeBit(flags, 0)
        
        return if (choice == 0) {
            // state must lie from 0 to 15, or the row lookup throws an index exception.
            2 + rangeDecoder.decodeBitTree((second as Array<ShortArray>)[state])
        } else {
            val secondChoice = rangeDecoder.decodeBit(flags, 1)
            if (secondChoice == 0) {
                10 + rangeDecoder.decodeBitTree((third as Array<ShortArray>)[state])
            } else {
                18 + rangeDecoder.decodeBitTree(fourth as ShortArray)
            }
        }
    }

    /**
     * Re-initializes every table, including each per-state row and the shared table.
     */
    fun reset() {
        RangeDecoder.initBitModels(first as ShortArray)
        for (array in second as Array<ShortArray>) {
            RangeDecoder.initBitModels(array)
        }
        for (array in third as Array<ShortArray>) {
            RangeDecoder.initBitModels(array)
        }
        RangeDecoder.initBitModels(fourth as ShortArray)
    }

    override fun toString(): String {
        // Only kind 1 gets a custom text; every other kind uses the default object text.
        return if (type != 1) {
            super.toString()
        } else {
            val builder = StringBuilder()
            builder.append("FontRequest {mProviderAuthority: $first"
                    + ", mProviderPackage: $second"
                    + ", mQuery: $third"
                    + ", mCertificates:")
            var idx = 0
            while (true) {
                val list = fourth as List<*>
                if (idx >= list.size) {
                    break
                }
                builder.append(" [")
                // Each certificate entry must be a List of ByteArray, or the casts throw.
                val sublist = list[idx] as List<*>
                for (j in sublist.indices) {
                    builder.append(" \"")
                    val bytes = sublist[j] as ByteArray
                    // Flag 0 is Base64.DEFAULT, which ends each encoded value with a newline.
                    builder.append(Base64.encodeToString(bytes, 0))
                    builder.append("\"")
                }
                builder.append(" ")
                builder.append("]")
                idx++
            }
            builder.append("")
            builder.append("}")
            // This text always comes after the closing brace, with a literal 0.
            builder.append("mCertificatesArray: 0")
            builder.toString()
        }
    }
}
