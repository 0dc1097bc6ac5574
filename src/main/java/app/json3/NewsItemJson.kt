package app.json3

import app.data.LocalizedText
import org.json.JSONObject

/**
 * A stored news row in the shape of one entry of the content server's "news" array, so that the
 * cached news built from the database reads like a downloaded one: id, type, start-date
 * (yyyy-MM-dd), and the localized title and url objects.
 */
class NewsItemJson(@JvmField val kind: Int) {
    @JvmField var id: Int? = null
    @JvmField var type: String? = null
    @JvmField var startDate: String? = null
    @JvmField var titles: LocalizedText? = null
    @JvmField var urls: LocalizedText? = null

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("id", id)
        json.put("type", type)
        json.put("start-date", startDate)
        json.put("title", titles?.toJson())
        json.put("url", urls?.toJson())
        return json
    }
}
