package com.tencent.turingfd.sdk.antibot_oversea;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gardetra.android.dao.Notification;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.MultiPurposeHelper;

/**
 * App helpers that the build merged into this package: string and reflection utilities, the
 * stored application context, the notification text binding adapters and a ListView sizing
 * helper. Some code still refers to this class as CertificateUtils.
 */
public final class u2 {

    /**
     * The application context, set by d(Context). Readers and the writer lock on u2.class. It is
     * null until d has run.
     */
    public static Context a;

    /**
     * Holds the captcha WebView: the captcha handler stores the WebView in target before loading
     * the page, and CaptchaWebViewClient runs the showCaptcha script on it. Role 27 is used by no
     * other MultiPurposeHelper, and no method of the helper is called on this instance.
     */
    public static final MultiPurposeHelper m1 = new MultiPurposeHelper(null, 27);

    private u2() {
    }

    /**
     * Stores the application context of the given context (the context itself when it has
     * none). A null context changes nothing.
     */
    public static void d(Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        synchronized (u2.class) {
            a = appContext != null ? appContext : context;
        }
    }

    /**
     * Reads the field named name from target, looking in cls and then its superclasses, private
     * fields included. Gives null when there is no such field or it cannot be read; use a null
     * target for a static field.
     */
    public static Object a(Class<?> cls, String name, Object target) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // try the superclass
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * True for null and for "". Blank text such as " " is not empty.
     */
    public static boolean q(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * SHA-256 of a certificate's encoded bytes as uppercase hex (64 characters), the form the app
     * uses for its own signing certificate.
     */
    public static String b(byte[] encoded) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(encoded);
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte value : hash) {
                sb.append(Character.forDigit((value >> 4) & 0xf, 16));
                sb.append(Character.forDigit(value & 0xf, 16));
            }
            return sb.toString().toUpperCase(java.util.Locale.ROOT);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Binding adapter: shows the notification's title. A null notification clears the text.
     */
    public static void h(TextView view, Notification notification) {
        if (view != null) {
            view.setText(notification != null ? readText(view.getContext(), notification, "title") : "");
        }
    }

    /**
     * Binding adapter: shows the date the notification was received, as stored. A null
     * notification clears the text.
     */
    public static void i(TextView view, Notification notification) {
        if (view != null) {
            String date = notification != null ? notification.getReceiveDate() : null;
            view.setText(date != null ? date : "");
        }
    }

    /**
     * Binding adapter: shows the notification's body. A null notification clears the text.
     */
    public static void j(TextView view, Notification notification) {
        if (view != null) {
            view.setText(notification != null ? readText(view.getContext(), notification, "body") : "");
        }
    }

    /**
     * Runs the task at once on the calling thread. A task that needs another thread hands its
     * work to its own executor.
     */
    public static void l(Runnable task) {
        task.run();
    }

    /**
     * Sets the list's height to the sum of its rows' heights plus the dividers, so that a ListView
     * inside a ScrollView shows every row. Each row is measured at the list's current width, or
     * unconstrained before the list has been laid out. A list without an adapter is left alone.
     */
    public static void p(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int width = listView.getWidth();
        int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            row = adapter.getView(i, row, listView);
            if (row.getLayoutParams() == null) {
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            row.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Reads key from the notification's data JSON. The value is either text or an object keyed
     * by language ("en", "hk", "cn"), from which the app language's entry is taken. Missing
     * values and unreadable JSON give "".
     */
    private static String readText(Context context, Notification notification, String key) {
        String json = notification.getDataJson();
        if (json == null) {
            return "";
        }
        try {
            JSONObject data = new JSONObject(json);
            JSONObject localized = data.optJSONObject(key);
            if (localized != null) {
                return localized.optString(u2_2.s(context));
            }
            return data.optString(key);
        } catch (JSONException e) {
            return "";
        }
    }
}
