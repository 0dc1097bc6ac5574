package app.date

import android.content.Context
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/** Shows the dates of the change delivery flow (yyyyMMdd) in the screen's language. */
object DateDisplayUtils {

    /** The date in the long form of the context's locale; throws when it is not yyyyMMdd. */
    @JvmStatic
    fun formatDate(context: Context, date: String): String? {
        val parsed = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(date) ?: return null
        val locale = context.resources.configuration.locales.get(0)
        return DateFormat.getDateInstance(DateFormat.LONG, locale).format(parsed)
    }
}
