package com.bumptech.glide;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;

import com.gardetra.android.R;

import app.date.DateDisplayUtils;
import app.util2.SyncHelper;

/**
 * Static helpers of the app that the shrinker gathered into one class.
 */
public final class e {

    /**
     * Shows an information page, a whole HTML document, in a dialog with a close button, and
     * returns the dialog.
     */
    public static Dialog u(Activity activity, String html) {
        WebView webView = new WebView(activity);
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(webView)
                .setPositiveButton(activity.getString(R.string.close), null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Whether the device's location setting is on, so that the location providers can be asked;
     * the location screens use their default position when it is off.
     */
    public static boolean q(android.content.Context context) {
        if (context == null) {
            return false;
        }
        android.location.LocationManager manager =
                (android.location.LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE);
        return manager != null && androidx.core.location.LocationManagerCompat.isLocationEnabled(manager);
    }

    /** The "item" object of the item data of the change delivery flow; null when it is missing. */
    public static JSONObject m(JSONObject itemData) {
        return itemData.optJSONObject("item");
    }

    /**
     * Binding adapter of the change delivery screens: the name of the item's current delivery
     * arrangement (item.expDlvType, name_c, name_s or name_e by the screen's language).
     */
    public static void j(TextView view, JSONObject itemData) {
        JSONObject item = itemData != null ? itemData.optJSONObject("item") : null;
        JSONObject type = item != null ? item.optJSONObject("expDlvType") : null;
        view.setText(type != null ? localizedName(view, type) : null);
    }

    /**
     * Binding adapter of the change delivery screens: the view is shown only when the item's current
     * arrangement has a delivery location (item.expDlvLoc); the location's name is shown when the
     * view is a text.
     */
    public static void g(View view, JSONObject itemData) {
        JSONObject item = itemData != null ? itemData.optJSONObject("item") : null;
        JSONObject location = item != null ? item.optJSONObject("expDlvLoc") : null;
        view.setVisibility(location != null ? View.VISIBLE : View.GONE);
        if (location != null && view instanceof TextView) {
            ((TextView) view).setText(localizedName(view, location));
        }
    }

    /**
     * Binding adapter of the change delivery screens: the date of the item's current arrangement
     * (item.expDlvDate, yyyyMMdd) in the screen's language; the view is hidden when there is none.
     */
    public static void h(TextView view, JSONObject itemData) {
        JSONObject item = itemData != null ? itemData.optJSONObject("item") : null;
        String date = item != null ? item.optString("expDlvDate") : "";
        String text = null;
        if (!date.trim().isEmpty()) {
            try {
                text = DateDisplayUtils.formatDate(view.getContext(), date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        view.setText(text);
        view.setVisibility(text != null && !text.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Binding adapter of the change delivery screens: the view is shown only when the item is not
     * an overflow item (item.overFlowItem other than "Y"); the caption shows for overflow items
     * instead.
     */
    public static void i(View view, JSONObject itemData) {
        JSONObject item = itemData != null ? itemData.optJSONObject("item") : null;
        boolean overflow = item != null && "Y".equals(item.optString("overFlowItem"));
        view.setVisibility(overflow ? View.GONE : View.VISIBLE);
    }

    /** The service's name (name_c, name_s or name_e) in the screen's language. */
    public static String p(android.content.Context context, JSONObject service) {
        if (SyncHelper.isTraditionalChineseLocale(context)) {
            return service.optString("name_c");
        }
        if (SyncHelper.isSimplifiedChineseLocale(context)) {
            return service.optString("name_s");
        }
        return service.optString("name_e");
    }

    /**
     * The delivery types the item may change to (item.allowDlvType). With the meta code "NOG" no
     * other type is offered, so the list is empty.
     */
    public static org.json.JSONArray l(JSONObject itemData, String metaCode) throws org.json.JSONException {
        if ("NOG".equals(metaCode)) {
            return new org.json.JSONArray();
        }
        return itemData.getJSONObject("item").getJSONArray("allowDlvType");
    }

    /**
     * Binding adapter of the change delivery screens: button [index] shows the delivery type at
     * that place of l(itemData, metaCode), by name in the screen's language, and pressing it sets
     * the view model's deliveryCode; it is hidden when there is no such type or the list cannot be read.
     */
    public static void f(android.widget.Button button, app.viewmodel.DeliveryRouteViewModel viewModel,
                         JSONObject itemData, int index, String metaCode) {
        JSONObject type = null;
        try {
            org.json.JSONArray types = itemData != null ? l(itemData, metaCode) : null;
            if (types != null && index < types.length()) {
                type = types.optJSONObject(index);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        button.setVisibility(type != null ? View.VISIBLE : View.GONE);
        if (type != null) {
            button.setText(localizedName(button, type));
            // pressing it hands the type's code to the view model
            String code = type.optString("dlv_code");
            button.setOnClickListener(viewModel == null ? null : v -> viewModel.getDeliveryCode().setValue(code));
        }
    }

    /** name_c, name_s or name_e of a delivery type or location, by the language of the view. */
    private static String localizedName(View view, JSONObject names) {
        if (SyncHelper.isTraditionalChineseLocale(view.getContext())) {
            return names.optString("name_c");
        }
        if (SyncHelper.isSimplifiedChineseLocale(view.getContext())) {
            return names.optString("name_s");
        }
        return names.optString("name_e");
    }
}
