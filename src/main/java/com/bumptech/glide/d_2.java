package com.bumptech.glide;

import android.view.View;

import java.util.List;

import org.json.JSONObject;

/**
 * Static helpers of the app (binding adapters and item-data checks) that the shrinker gathered into
 * one class.
 */
public final class d_2 {

    /** Shows the view while the list is null or empty (an empty-state view); hides it otherwise. */
    public static void h(View view, List list) {
        view.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Shows the view when the flag is true; hides it otherwise. */
    public static void i(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** True when the item of the item data is an overflow item (overFlowItem "Y"). */
    public static boolean p(JSONObject itemData) {
        JSONObject item = itemData.optJSONObject("item");
        return item != null && "Y".equalsIgnoreCase(item.optString("overFlowItem"));
    }
}
