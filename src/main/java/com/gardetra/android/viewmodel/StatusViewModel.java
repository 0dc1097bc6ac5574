/*
 * Wraps a ChatbotStatusViewModel whose statusLive both feeds getStatus and takes the posted
 * states. refreshStatus posts PENDING and, with a network, sends a GET to the health address, its
 * reply going to a ResponseCallback bound to the same chatbot model. onStatusClicked reads the
 * current status to choose the page for WebviewActivity. Both addresses come from Information
 * rows, with ServerConfig defaults when a row is missing or empty.
 */
package com.gardetra.android.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.gardetra.android.activity.WebviewActivity;
import com.gardetra.android.config.ServerConfig;
import com.gardetra.android.dao.Information;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.json.JSONObject;

import app.database.DatabaseHelper;
import app.dialog.AppHelper;
import app.status.ServiceStatus;
import app.util.PostalLinks;
import app.viewmodel.ChatbotStatusViewModel;
import app.viewmodel.ResponseCallback;

/**
 * The chatbot's state on the older home, checked and opened as the newer home does it (its chatbot
 * view model ChatbotStatusViewModel and health reply ResponseCallback mode 0).
 */
public class StatusViewModel extends ViewModel {
    private final ChatbotStatusViewModel chatbot = new ChatbotStatusViewModel();

    @SuppressWarnings("unchecked")
    public LiveData<ServiceStatus> getStatus() {
        // Observers see the chatbot model's own LiveData, so every value posted to it reaches
        // them.
        return chatbot.statusLive;
    }

    /** PENDING, then the health check (Information 155's address); without a network it stays PENDING. */
    public void refreshStatus(Context context) {
        // postValue lets this run from any thread, but the value lands on the main thread later,
        // so a getValue straight after may still return the old status.
        chatbot.statusLive.postValue(ServiceStatus.PENDING);
        if (PostalLinks.isNetworkAvailable(context.getApplicationContext())) {
            String url = information(context, 155);
            PostalLinks.executeAsync(TextUtils.isEmpty(url) ? ServerConfig.url(ServerConfig.CHAT, "https://chatbot.mailservice.example/mw/hc") : url,
                    "GET", new JSONObject(), new JSONObject(), new ResponseCallback(chatbot, 0));
        }
    }

    /** A healthy chatbot opens its page (Information 154) in the app's language; a failed one the maintenance page. */
    public void onStatusClicked(Context context) {
        String language = AppHelper.getLanguage(context);
        // Maps the saved language to the page folder: "cn" to "sc", "hk" to "tc", and anything
        // else, null included, to "en".
        String path = "cn".equals(language) ? "sc" : "hk".equals(language) ? "tc" : "en";
        Intent intent = new Intent(context, WebviewActivity.class);
        // Only HEALTHY and FAILED open a page; PENDING or no status yet returns without starting
        // anything.
        if (getStatus().getValue() == ServiceStatus.HEALTHY) {
            String url = information(context, 154);
            if (TextUtils.isEmpty(url)) {
                url = ServerConfig.url(ServerConfig.CHAT, "https://chatbot.mailservice.example");
            }
            // A slash is added only when missing, so a base of "chat" or "chat/" both give
            // "chat/tc" when the language is "hk".
            intent.putExtra("EXTRA_KEY_ADDRESS", (url.endsWith("/") ? url : url + "/") + path);
            intent.putExtra("EXTRA_KEY_ALWAYS_OPEN_LINK_EXTERNAL", true);
        } else if (getStatus().getValue() == ServiceStatus.FAILED) {
            intent.putExtra("EXTRA_KEY_ADDRESS", ServerConfig.url(ServerConfig.WEB, "https://www.mailservice.example/" + path + "/chatbot/maintenance.html"));
        } else {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Returns one Information row's value; a missing row or any database error gives null, which
     * the callers replace with a default.
     */
    private static String information(Context context, int id) {
        try {
            Information row = OpenHelperManager.getHelper(context, DatabaseHelper.class).getInformationDao().queryForId(id);
            return row == null ? null : row.getValue();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
