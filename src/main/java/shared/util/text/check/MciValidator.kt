package shared.util.text.check

/**
 * Checks the code that a mail collection notice's QR holds: the item number of the mail item that
 * waits for collection, in the international form of two letters, eight digits, a check digit and
 * the two-letter code of the country of origin (e.g. RR123456785HK). The check digit is the one of
 * that form: the eight digits weighted 8, 6, 4, 2, 3, 5, 9, 7, the sum's remainder by 11 taken
 * from 11, with 10 written as 0 and 11 as 5.
 */
object MciValidator {
    private val FORM = Regex("[A-Z]{2}[0-9]{9}[A-Z]{2}")
    private val WEIGHTS = intArrayOf(8, 6, 4, 2, 3, 5, 9, 7)

    @JvmStatic
    fun isValid(code: String?): Boolean {
        if (code == null || !FORM.matches(code)) {
            return false
        }
        var sum = 0
        for (i in WEIGHTS.indices) {
            sum += WEIGHTS[i] * (code[2 + i] - '0')
        }
        val check = when (val digit = 11 - sum % 11) {
            10 -> 0
            11 -> 5
            else -> digit
        }
        return code[10] - '0' == check
    }
}
