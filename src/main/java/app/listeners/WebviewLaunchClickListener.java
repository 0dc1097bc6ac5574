/*
 * Opens the postage calculator web page in the in-app web view, choosing the page by the app's
 * language setting.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.dialog.AppHelper;
import com.gardetra.android.config.ServerConfig;
import com.gardetra.android.activity.PostageCalculatorActivity;
import com.gardetra.android.activity.WebviewActivity;

public final class WebviewLaunchClickListener implements View.OnClickListener {

    public final PostageCalculatorActivity activity;

    public WebviewLaunchClickListener(PostageCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        Intent intent = new Intent(activity, WebviewActivity.class);

        String pageAddress;
        // cn and hk each pick their own page, and any other value picks the default one. A null
        // language would throw, because a string switch calls hashCode.
        switch (AppHelper.getLanguage(activity.getApplicationContext())) {
            case "cn":
                pageAddress = "https://webapp.hongkongpost.hk/sc/postage_calculator/format2.html";
                break;
            case "hk":
                pageAddress = "https://webapp.hongkongpost.hk/tc/postage_calculator/format2.html";
                break;
            default:
                pageAddress = "https://webapp.hongkongpost.hk/en/postage_calculator/format2.html";
                break;
        }

        int flags = WebviewActivity.NO_FLAGS;
        // The chosen page goes through ServerConfig.url with the WEB setting before being passed
        // as EXTRA_KEY_ADDRESS.
        intent.putExtra("EXTRA_KEY_ADDRESS", ServerConfig.url(ServerConfig.WEB, pageAddress));

        activity.startActivity(intent);
    }
}
