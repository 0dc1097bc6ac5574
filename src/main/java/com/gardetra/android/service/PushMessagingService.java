package com.gardetra.android.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.gardetra.android.R;
import com.gardetra.android.activity.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Push messages (Firebase Cloud Messaging). A new token is kept as LOGIN_INFO/firebasetoken, where
 * the sign-in request reads it. A message posts a notification that opens SplashActivity with the
 * action com.gardetra.android.notification.open and the message id as its data, which the start
 * forwards to the notification center's entry (or the bind screen when no phone is bound).
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        getSharedPreferences("LOGIN_INFO", Context.MODE_PRIVATE).edit().putString("firebasetoken", token).apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        String id = data.get("msg_id");
        RemoteMessage.Notification shown = message.getNotification();
        String title = shown != null && shown.getTitle() != null ? shown.getTitle() : data.get("title");
        String body = shown != null && shown.getBody() != null ? shown.getBody() : data.get("body");
        Intent open = new Intent(this, SplashActivity.class)
                .setAction("com.gardetra.android.notification.open")
                .setData(id == null ? null : Uri.parse(id))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(this, id == null ? 0 : id.hashCode(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String channel = getString(R.string.notification_channel_id_general);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id == null ? 0 : id.hashCode(), new NotificationCompat.Builder(this, channel)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build());
    }
}
