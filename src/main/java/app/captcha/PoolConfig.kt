package app.captcha

import app.model.LocalizedRecord
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

/**
 * Data loader that view models hold; type tells the holders apart. parseArray turns the icon menu
 * into records for the home screen grid.
 */
class PoolConfig(@JvmField val type: Int) {

    companion object {
        /**
         * One record per icon menu entry, in server order: code is the entry type, count its id,
         * names its titles and notes its page ids per language; descriptions holds the image URL
         * per language (a plain URL string applies to every language); extras is the whole entry.
         */
        @JvmStatic
        fun parseArray(array: JSONArray): ArrayList<LocalizedRecord> {
            val records = ArrayList<LocalizedRecord>()
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                val record = LocalizedRecord()
                record.code = item.optString("type")
                record.count = item.optInt("id")
                record.names = item.optJSONObject("title") ?: JSONObject()
                record.notes = item.optJSONObject("page_id") ?: JSONObject()
                var images = item.optJSONObject("imageurl")
                if (images == null) {
                    val url = item.optString("imageurl")
                    images = JSONObject()
                    for (language in arrayOf("en", "hk", "cn")) {
                        images.put(language, url)
                    }
                }
                record.descriptions = images
                record.extras = item
                records.add(record)
            }
            return records
        }
    }
}
