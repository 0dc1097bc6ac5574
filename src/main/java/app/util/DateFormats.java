package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date patterns that rows and parsers share.
 */
public final class DateFormats {
    /** Date and time as Parameter rows show their LastUpdated. */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    private DateFormats() {
    }
}
