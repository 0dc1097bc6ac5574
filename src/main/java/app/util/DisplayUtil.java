package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Small conversions shared by screens and SOAP records: dp to pixels, the Glide options of icon
 * images, and the text forms of opening times and parcel dimensions.
 */
public final class DisplayUtil {
    /** Options shared by every icon load; the icons are kept in Glide's disk cache. */
    private static final RequestOptions IMAGE_OPTIONS = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

    private DisplayUtil() {
    }

    /**
     * Converts dp to pixels at the screen density, unrounded; for example 10 dp is 30 px at
     * density 3. Callers round the result.
     */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static RequestOptions getImageOptions() {
        return IMAGE_OPTIONS;
    }

    /**
     * Turns a SOAP time value into the "yyyy-MM-dd HH:mm:ss" text the location tables store and
     * SQLite's time() reads: the 'T' becomes a space, and fractions of a second and any zone are
     * dropped, so "1900-01-01T09:30:00.000+08:00" gives "1900-01-01 09:30:00". Other text is kept
     * as it is (trimmed); null, blank or a nil value ("anyType{}") gives null.
     */
    public static String parseTime(String value) {
        if (value == null) {
            return null;
        }
        String text = value.trim();
        if (text.isEmpty() || text.startsWith("anyType")) {
            return null;
        }
        int t = text.indexOf('T');
        if (t != 10 || text.length() < 19) {
            return text;
        }
        return text.substring(0, 10) + " " + text.substring(11, 19);
    }

    /**
     * Reads an optional parcel dimension; null when the field was left blank or is not a
     * number, so the request carries no value for it.
     */
    public static Float parseDimension(String value) {
        if (TextUtils.isEmpty(value) || value.trim().isEmpty()) {
            return null;
        }
        try {
            return Float.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
