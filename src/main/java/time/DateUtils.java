package time;

/**
 * Date handling shared by the screens. SplashActivity reads MODE before it compares the
 * promotion interval; the value does not change the comparison.
 */
public final class DateUtils {
    /** The date mode; 0, the device's local time. */
    public static int MODE = 0;

    private DateUtils() {
    }
}
