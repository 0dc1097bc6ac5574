package app.model2

/**
 * A destination country in the country pickers and the posting-history filter: its code and its
 * English, traditional Chinese and simplified Chinese names. name and nameEn are the English name;
 * nameTc, nameHk and displayName the traditional Chinese one; nameSc, nameCn and value the
 * simplified Chinese one.
 */
class CountryItem2 {
    var code: String? = null
    var englishName: String? = null
    var traditionalName: String? = null
    var simplifiedName: String? = null

    var name: String?
        get() = englishName
        set(value) {
            englishName = value
        }

    var nameEn: String?
        get() = englishName
        set(value) {
            englishName = value
        }

    val nameTc: String?
        get() = traditionalName

    var nameHk: String?
        get() = traditionalName
        set(value) {
            traditionalName = value
        }

    val nameSc: String?
        get() = simplifiedName

    var nameCn: String?
        get() = simplifiedName
        set(value) {
            simplifiedName = value
        }

    var displayName: String?
        get() = traditionalName
        set(value) {
            traditionalName = value
        }

    var value: String?
        get() = simplifiedName
        set(value) {
            simplifiedName = value
        }
}
