package app.model2

/**
 * A destination country in the country pickers and the posting-history filter: its code and its
 * English, traditional Chinese and simplified Chinese names.
 */
class CountryItem2 {
    var code: String? = null
    var englishName: String? = null
    var traditionalName: String? = null
    var simplifiedName: String? = null
}
