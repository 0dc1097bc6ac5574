package app.common

/**
 * Patterns for tracking input: item numbers (V1 two letters, nine digits, two letters; V2 14
 * digits; V3 14 digits starting with 7, 8 or 9, or 12 starting with 8), receipt numbers (three
 * letters and 13 digits) and receipt URLs carrying such a number in rn.
 */
object Constants {
    @JvmField
    val REGEX_TRACKING_ITEM_V1 = Regex("^([a-zA-Z]{2}[0-9]{9}[a-zA-Z]{2})$")

    @JvmField
    val REGEX_TRACKING_ITEM_V2 = Regex("^([0-9]{14})$")

    @JvmField
    val REGEX_TRACKING_ITEM_V3 = Regex("^[789]\\d{13}$|^8\\d{11}$")

    @JvmField
    val REGEX_TRACKING_RECEIPT_NUMBER = Regex("^([a-zA-Z]{3}[0-9]{13})$")

    @JvmField
    val REGEX_TRACKING_RECEIPT_URL = Regex("^https?:\\/\\/.+rn=[a-zA-Z]{3}[0-9]{13}.*")
}
