package app.work

import app.common.PairValue
import java.net.URLEncoder

/** Form encoding of request parameters (application/x-www-form-urlencoded). */
object FormUrlEncoder {
    /** The pairs as name=value joined by "&", each name and value URL-encoded in [charset]. */
    @JvmStatic
    fun encodeForm(charset: String, entries: List<PairValue<String, String>>): String {
        return entries.joinToString("&") { URLEncoder.encode(it.first, charset) + "=" + URLEncoder.encode(it.second, charset) }
    }
}
