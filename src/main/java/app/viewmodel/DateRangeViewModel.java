/*
 * Holds a range LiveData and offers a static check of whether the current local time of day lies
 * inside a daily window. Only the time parts of two timestamps set that window; their dates are
 * ignored. OpeningState lists open, closed and special states and exposes them as Kotlin enum
 * entries.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.captcha.PoolConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public final class DateRangeViewModel extends ViewModel {
    public final PoolConfig dataLoader = new PoolConfig(26);
    public final MutableLiveData rangeState = new MutableLiveData();

    // Compares the times of day as HHmmss numbers; an end before the start means the window ends the next day.
    public static boolean isWithinTimeWindow(String fromDate, String toDate) {
        // Null input returns false, but unparseable input falls through and returns true.
        if(fromDate == null || toDate == null) return false;
        Date fromDateObject, toDateObject, currentDateObject = new Date();
        // Parsing uses the default time zone, the same one getHours reads below.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");

        try {
            fromDateObject = simpleDateFormat.parse(fromDate);
            toDateObject = simpleDateFormat.parse(toDate);
        } catch (ParseException e) {
            e.printStackTrace();
            fromDateObject = null;
            toDateObject = null;
        }

        if(fromDateObject != null && toDateObject != null) {
            // The two-digit parts are joined, so 09:30:15 becomes 93015. These HHmmss numbers sort
            // in clock order.
            int fromInSecs = Integer.parseInt(
                    String.format("%02d", fromDateObject.getHours()) +
                            String.format("%02d", fromDateObject.getMinutes()) +
                            String.format("%02d", fromDateObject.getSeconds()));
            int toInSecs = Integer.parseInt(
                    String.format("%02d", toDateObject.getHours()) +
                            String.format("%02d", toDateObject.getMinutes()) +
                            String.format("%02d", toDateObject.getSeconds()));

            if (toInSecs < fromInSecs) {
                // Example: from 22:00:00 (220000) to 02:00:00 (20000) gives an end of 260000.
                toInSecs = 240000 + toInSecs;
            }

            int currentInSecs = Integer.parseInt(
                    String.format("%02d", currentDateObject.getHours()) +
                            String.format("%02d", currentDateObject.getMinutes()) +
                            String.format("%02d", currentDateObject.getSeconds()));

            // In that window, 01:00:00 (10000) becomes 250000, which lies between 220000 and
            // 260000, so the result is true. At 23:00:00 the value stays 230000 and is also
            // inside.
            if (toInSecs >= 240000 && currentInSecs < fromInSecs) {
                currentInSecs = 240000 + currentInSecs;
            }

            // Both bounds are exclusive, so exactly the start or the end time returns false.
            return (currentInSecs > fromInSecs) && (currentInSecs < toInSecs);
        }

        // Reached only when either string failed to parse.
        return true;
    }

    public enum OpeningState {
        OPEN, CLOSE, SPECIAL;

        @NotNull
        public static kotlin.enums.EnumEntries<OpeningState> getEntries() {
            return ENTRIES;
        }

        /**
         * Built from values() once, at class initialisation.
         */
        private static final kotlin.enums.EnumEntries<OpeningState> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
