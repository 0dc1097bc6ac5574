package app.model2

/**
 * One saved posting-history entry, decoded from MyPostingHistory: the item number, post time, and
 * the destination country and delivery service names from the stored item JSON (E English, C
 * traditional Chinese, S simplified Chinese). code and countryCode are the destination code; name,
 * displayName and value are the country names in English, traditional and simplified Chinese.
 */
class PostingHistoryItem {
    var itemNo: String? = null
    var postDttm: String? = null
    var destinationCode: String? = null
    var recipientCountryNameE: String? = null
    var recipientCountryNameC: String? = null
    var recipientCountryNameS: String? = null
    var deliveryServiceNameE: String? = null
    var deliveryServiceNameC: String? = null
    var deliveryServiceNameS: String? = null

    val code: String?
        get() = destinationCode

    val countryCode: String?
        get() = destinationCode

    val name: String?
        get() = recipientCountryNameE

    val displayName: String?
        get() = recipientCountryNameC

    val value: String?
        get() = recipientCountryNameS
}
