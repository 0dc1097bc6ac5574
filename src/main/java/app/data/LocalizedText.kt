package app.data

import org.json.JSONObject

/**
 * One text in the three app languages, under the keys the content server uses: "en", "hk"
 * (Traditional Chinese) and "cn" (Simplified Chinese).
 */
class LocalizedText {
    @JvmField var en: String? = null
    @JvmField var hk: String? = null
    @JvmField var cn: String? = null

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("en", en)
        json.put("hk", hk)
        json.put("cn", cn)
        return json
    }
}
