/*
 * Turns a fired alarm broadcast into a shown notification. onReceive first makes sure the channel
 * exists, then builds a PendingIntent that relaunches the app, and then posts. The notification id
 * comes from the broadcast's action, so a repeat of the same action replaces the earlier
 * notification.
 */
package com.alrenor.AdNetworks;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm broadcast scheduled by AdsHandler.NN_setupLocalNotifications and posts its
 * notification: "action" is the title, "body" the text, and a tap opens the app.
 */
public class NuttyNotifications extends BroadcastReceiver
{
    private static final String CHANNEL_ID = "local_notifications";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This runs on every broadcast because the process may have started just for it.
        // Re-creating an existing channel id leaves the channel in place, and from Android 8 a
        // notification posted to a missing channel is not shown.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Request code 0 and the same launch intent give every notification the same
        // PendingIntent, which suits them because each one only opens the app.
        PendingIntent open = PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.getApplicationInfo().icon)
            .setContentTitle(intent.getStringExtra("action"))
            .setContentText(intent.getStringExtra("body"))
            .setContentIntent(open)
            .setAutoCancel(true)
            .build();
        // Each notification has its own action ("PrincessTailor1", ...), so each gets its own id.
        manager.notify(intent.getAction().hashCode(), notification);
    }
}
