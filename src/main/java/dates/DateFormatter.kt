package dates

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date helpers shared by the location screens: parsing the server's date text and the format used
 * to show a date and time to the user.
 */
object DateFormatter {
    /**
     * Parses text with the given pattern (Locale.US, so the digits do not depend on the device
     * language). Null or unparsable text gives null.
     */
    @JvmStatic
    fun parse(text: String?, pattern: String): Date? {
        if (text == null) {
            return null
        }
        return try {
            SimpleDateFormat(pattern, Locale.US).parse(text)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Format for showing a date and time on screen, in the device's locale.
     */
    @JvmStatic
    fun getDateTimeFormat(context: Context): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HH:mm", context.resources.configuration.locales.get(0))
    }
}
