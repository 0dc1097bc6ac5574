package app.format;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the pick-up session ranges. The start and end extras are times written as "HHmm"
 * numbers (for example "900" and "1300"); the result uses the device's time format, so the same
 * range always gives the same text on one device.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /**
     * Gives "start - end" in the device's time format, for example "09:00 - 13:00". A value that
     * is not an "HHmm" number is shown as given.
     */
    public static String formatTimeRange(Context context, String start, String end) {
        java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        return formatTime(timeFormat, start) + " - " + formatTime(timeFormat, end);
    }

    private static String formatTime(java.text.DateFormat timeFormat, String value) {
        if (value == null) {
            return "";
        }
        String padded = value.trim();
        while (padded.length() < 4) {
            padded = "0" + padded;
        }
        try {
            Date time = new SimpleDateFormat("HHmm", Locale.US).parse(padded);
            return timeFormat.format(time);
        } catch (ParseException e) {
            return value;
        }
    }
}
