package com.tencent.turingfd.sdk.antibot_oversea;

import android.content.Context;
import android.view.View;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.model.PostalItem;

/**
 * App helpers that the build merged into this package: the opening hours and codes shown for a
 * location (PostalItem), the delivery request texts and binding adapters of the change-delivery
 * screens, and the lock of the captcha report records.
 *
 * <p>Hours come from PostalItem.source. Its class differs between screens (app.model records and
 * item holders), and the holders name their fields differently, so the fields are read by name
 * through u2.a. Times are stored as "yyyy-MM-dd HH:mm:ss" text and shown in the device's time
 * format; a day with no times shows "--".
 */
public final class v0_2 {

    /**
     * Guards the captcha report records that TencentCaptchaHandler keeps under "k4" in
     * SyncHelper.config, so appending a record does not race with removing them.
     */
    public static final Object b = new Object();

    private static final int MONDAY = 0;
    private static final int FRIDAY = 4;
    private static final int SATURDAY = 5;
    private static final int SUNDAY = 6;
    private static final int HOLIDAY = 7;

    /**
     * Post office fields holding the opening and closing time of Monday to Sunday and public
     * holidays, in the column order of the locations table (mon_open ... ph_close).
     */
    private static final String[][] OFFICE_HOURS = {
            {"addressCn", "phone"}, {"fax", "district"}, {"openingHours", "serviceHours"},
            {"zipCode", "mailingAddress"}, {"zone", "region"}, {"website", "email"},
            {"contactName", "postcode"}, {"area", "status"}};

    /**
     * The same for iPostal kiosks (ipostalkiosk_location). Monday's opening time is named
     * "address" in some holders and "addressEn" in others.
     */
    private static final String[][] KIOSK_HOURS = {
            {"address|addressEn", "addressHk"}, {"addressCn", "phone"}, {"fax", "district"},
            {"openingHours", "serviceHours"}, {"zipCode", "mailingAddress"}, {"zone", "region"},
            {"website", "email"}, {"contactName", "postcode"}};

    /** Field name stems of the other location types: monOpen/monClose or mondayStart/mondayEnd. */
    private static final String[] DAY_SHORT = {"mon", "tue", "wed", "thu", "fri", "sat", "sun", "ph"};
    private static final String[] DAY_LONG = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday", "holiday"};

    private static final String[] TIME_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "HH:mm:ss", "HH:mm"};

    private v0_2() {
    }

    /**
     * First hours row: Monday to Friday. One range when the five days agree, otherwise one line
     * per day led by the short day name.
     */
    public static String D(PostalItem item, Context context) {
        String[] hours = hours(item);
        boolean same = true;
        for (int day = MONDAY + 1; day <= FRIDAY; day++) {
            if (!sameDay(hours, day, MONDAY)) {
                same = false;
                break;
            }
        }
        if (same) {
            return range(context, hours, MONDAY);
        }
        String[] names = new DateFormatSymbols(locale(context)).getShortWeekdays();
        StringBuilder sb = new StringBuilder();
        for (int day = MONDAY; day <= FRIDAY; day++) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(names[Calendar.MONDAY + day]).append(' ').append(range(context, hours, day));
        }
        return sb.toString();
    }

    /**
     * Public holiday hours, the second of the two rows shown when J gives null. Never null.
     */
    public static String E(PostalItem item, Context context) {
        return range(context, hours(item), HOLIDAY);
    }

    /**
     * Second hours row: Saturday.
     */
    public static String F(PostalItem item, Context context) {
        return range(context, hours(item), SATURDAY);
    }

    /**
     * Sunday hours, the first of the two rows shown when J gives null. Never null.
     */
    public static String G(PostalItem item, Context context) {
        return range(context, hours(item), SUNDAY);
    }

    /**
     * Third hours row: Sunday and public holidays together. When the two days have the same
     * hours this is that one range. Otherwise a post office gives null, and its screens show G
     * and E as two rows instead; other types give the Sunday and the holiday range on two lines.
     */
    public static String J(PostalItem item, Context context) {
        String[] hours = hours(item);
        if (sameDay(hours, SUNDAY, HOLIDAY)) {
            return range(context, hours, SUNDAY);
        }
        if (item != null && "postoffice".equals(item.typeName)) {
            return null;
        }
        return range(context, hours, SUNDAY) + "\n" + range(context, hours, HOLIDAY);
    }

    /**
     * True when J gives a value, so the combined Sunday and holiday row is shown and the
     * separate G and E rows are hidden.
     */
    public static boolean M(PostalItem item, Context context) {
        return J(item, context) != null;
    }

    /**
     * Text for one day's opening and closing time: "09:00 - 17:30" when both are set, "--" when
     * neither is. With only one set (the special status of a post office) the time stands on its
     * side of the dash, "09:00 -" or "- 17:30"; a value that is not a time is shown as it is.
     */
    public static String K(Context context, String open, String close) {
        open = blankToNull(open);
        close = blankToNull(close);
        if (open == null && close == null) {
            return "--";
        }
        Date start = parseTime(open);
        Date end = parseTime(close);
        if (open != null && close != null) {
            return showTime(context, open, start) + " - " + showTime(context, close, end);
        }
        if (open != null) {
            return start != null ? showTime(context, open, start) + " -" : open;
        }
        return end != null ? "- " + showTime(context, close, end) : close;
    }

    /**
     * The location's code, used as the favourite and selection key and shown in brackets after
     * the name: the office code, the station or shop code, the mobile point code, or the box
     * number of a postbox. Falls back to the item's idText and never gives null.
     */
    public static String x(PostalItem item) {
        if (item == null) {
            return "";
        }
        if (!"postbox".equals(item.typeName) && item.source != null) {
            String code = field(item.source, "officeCode", "code", "locationCode", "pointCode");
            if (code != null) {
                return code;
            }
        }
        return item.idText != null ? item.idText : "";
    }

    /**
     * First kiosk line: the weekday collection time of an iPostal kiosk (wkday_coll, held in
     * "area"). "--" when there is none.
     */
    public static String y(PostalItem item, Context context) {
        return kioskTime(item, context, "area");
    }

    /**
     * Second kiosk line: the Saturday collection time (sat_coll, held in "status"). "--" when
     * there is none.
     */
    public static String z(PostalItem item, Context context) {
        return kioskTime(item, context, "status");
    }

    /**
     * Binding adapter of the pre-submit screen: the view is shown only while a request model is
     * bound, and gone otherwise. data is the item JSON and is not read.
     */
    public static void n(View view, Object data, Object model) {
        if (view != null) {
            view.setVisibility(model != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Binding adapter of the pre-submit screen: the view is shown only while the item JSON is
     * bound, and gone otherwise. model is not read.
     */
    public static void o(View view, Object data, Object model) {
        if (view != null) {
            view.setVisibility(data != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Binding adapter: the view is enabled only while a delivery request is bound.
     */
    public static void p(View view, Object model) {
        if (view != null) {
            view.setEnabled(model != null);
        }
    }

    /**
     * Binding adapter: the view is shown only while a delivery request is bound, and gone
     * otherwise.
     */
    public static void q(View view, Object model) {
        if (view != null) {
            view.setVisibility(model != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The delivery session of a delivery request (ChangeDeliveryParams.deliverySession, from
     * "expDlvSess"), as stored. Null when there is no request or the session is blank.
     */
    public static String A(Context context, Object model) {
        return model != null ? field(model, "deliverySession") : null;
    }

    /**
     * The delivery date of a delivery request (ChangeDeliveryParams.deliveryDate, from
     * "expDlvDate"), as stored. Null when there is no request or the date is blank.
     */
    public static String B(Context context, Object model) {
        return model != null ? field(model, "deliveryDate") : null;
    }

    /**
     * Opening and closing times of the item's source for Monday to Sunday and public holidays:
     * entry 2 * day is the opening time and 2 * day + 1 the closing time. Unknown fields read as
     * null.
     */
    private static String[] hours(PostalItem item) {
        String[] hours = new String[16];
        Object source = item != null ? item.source : null;
        if (source == null) {
            return hours;
        }
        String type = item.typeName;
        for (int day = MONDAY; day <= HOLIDAY; day++) {
            if ("postoffice".equals(type)) {
                hours[2 * day] = field(source, OFFICE_HOURS[day][0].split("\\|"));
                hours[2 * day + 1] = field(source, OFFICE_HOURS[day][1].split("\\|"));
            } else if ("ipostalkiosk".equals(type)) {
                hours[2 * day] = field(source, KIOSK_HOURS[day][0].split("\\|"));
                hours[2 * day + 1] = field(source, KIOSK_HOURS[day][1].split("\\|"));
            } else {
                hours[2 * day] = field(source, DAY_SHORT[day] + "Open", DAY_LONG[day] + "Start");
                hours[2 * day + 1] = field(source, DAY_SHORT[day] + "Close", DAY_LONG[day] + "End");
            }
        }
        return hours;
    }

    private static String range(Context context, String[] hours, int day) {
        return K(context, hours[2 * day], hours[2 * day + 1]);
    }

    private static boolean sameDay(String[] hours, int day, int other) {
        return equal(hours[2 * day], hours[2 * other]) && equal(hours[2 * day + 1], hours[2 * other + 1]);
    }

    private static boolean equal(String left, String right) {
        return left == null ? right == null : left.equals(right);
    }

    private static String kioskTime(PostalItem item, Context context, String name) {
        if (item == null || item.source == null || !"ipostalkiosk".equals(item.typeName)) {
            return "--";
        }
        String value = field(item.source, name);
        if (value == null) {
            return "--";
        }
        return showTime(context, value, parseTime(value));
    }

    /**
     * The first of the named fields of source that holds a non-blank value, as text; null when
     * none does.
     */
    private static String field(Object source, String... names) {
        for (String name : names) {
            Object value = u2.a(source.getClass(), name, source);
            if (value != null) {
                String text = blankToNull(value.toString());
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    private static String blankToNull(String value) {
        return value == null || value.trim().length() == 0 ? null : value;
    }

    private static Date parseTime(String value) {
        if (value == null) {
            return null;
        }
        for (String pattern : TIME_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                return format.parse(value.trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    private static String showTime(Context context, String raw, Date time) {
        if (time == null) {
            return raw;
        }
        return android.text.format.DateFormat.getTimeFormat(context).format(time);
    }

    private static Locale locale(Context context) {
        Locale locale = context != null ? context.getResources().getConfiguration().locale : null;
        return locale != null ? locale : Locale.getDefault();
    }
}
