package shared.util.text

/** Text checks of the mail collection notice screens. */
object StringHelper {
    /** True for null, "" and text of blanks only. */
    @JvmStatic
    fun isEmpty(text: String?): Boolean = text == null || text.trim().isEmpty()
}
