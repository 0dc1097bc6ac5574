package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date patterns that rows and parsers share.
 */
public final class DateFormats {
    /** Date and time as Parameter rows show their LastUpdated. */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /** SOAP values: 10 characters are a date, 19 a date and time, anything else a timestamp. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
    /** The time part of a tracking event, stored next to its date. */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.US);

    /** A tracking date as the detail list and the shared text show it, e.g. 31-12-2026. */
    public static final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

    private DateFormats() {
    }
}
