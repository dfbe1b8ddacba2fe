/*
 * Drives the rate dialogs by clicking their buttons and reads back the RateApp preferences they
 * write. It also schedules local notifications, fires the alarms and checks what
 * NuttyNotifications posts. The controller is kept so a test can pause and resume the activity,
 * which is what flips the isPause flag that autoRateApp obeys.
 */
package com.tipytapy.wax.salon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import com.alrenor.AdNetworks.AdsHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Rate dialogs with their RateApp preferences, and local notifications. */
@RunWith(RobolectricTestRunner.class)
public class RateAndNotifyTest
{
    private ActivityController<AppActivity> controller;
    private AppActivity activity;
    private SharedPreferences rate;

    @Before
    public void start()
    {
        controller = TestApp.launch();
        activity = controller.get();
        rate = activity.getSharedPreferences("RateApp", Context.MODE_PRIVATE);
    }

    private static void click(int button)
    {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs work that a click posts, such as the next dialog or a started activity,
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateAppButtonsRateDeclineAndSendFeedback()
    {
        AdsHandler.rateApp("com.tipytapy.wax.salon");
        click(AlertDialog.BUTTON_POSITIVE);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.tipytapy.wax.salon", market.getDataString());
        // Rating raises the limit to 1000.
        assertEquals(1000, rate.getInt("rateScreenLimit", 0));

        AdsHandler.rateApp("com.tipytapy.wax.salon");
        click(AlertDialog.BUTTON_NEGATIVE);
        // Declining sets the limit to 3.
        assertEquals(3, rate.getInt("rateScreenLimit", 0));

        AdsHandler.rateApp("com.tipytapy.wax.salon");
        click(AlertDialog.BUTTON_NEUTRAL);
        click(AlertDialog.BUTTON_NEGATIVE);
        // Neutral opens a feedback dialog, and closing that dialog with its negative button still
        // sets the limit to 1000.
        assertEquals(1000, rate.getInt("rateScreenLimit", 0));

        // The limit is put back to 3 so that the feedback path can be seen raising it again.
        rate.edit().putInt("rateScreenLimit", 3).commit();
        AdsHandler.rateApp("com.tipytapy.wax.salon");
        click(AlertDialog.BUTTON_NEUTRAL);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Level 3 & crash #2 at 50%");
        click(AlertDialog.BUTTON_POSITIVE);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The body is URL-encoded: space becomes %20, & becomes %26, # becomes %23 and % becomes
        // %25.
        assertEquals("mailto:feedback@studio.example?subject=Feedback&body=Level%203%20%26%20crash%20%232%20at%2050%25", mail.getDataString());
        assertEquals(1000, rate.getInt("rateScreenLimit", 0));
    }

    @Test
    public void autoRateAppPromptsAtTheLimitOnlyWhileResumed()
    {
        AdsHandler.autoRateApp("com.tipytapy.wax.salon");
        // Each call adds one to rateScreenEnter.
        assertEquals(1, rate.getInt("rateScreenEnter", 0));

        rate.edit().putInt("rateScreenLimit", 3).commit();
        AdsHandler.autoRateApp("com.tipytapy.wax.salon");
        // Trace: the count is now 2, below the limit of 3, so no dialog is shown.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        controller.pause();
        AdsHandler.autoRateApp("com.tipytapy.wax.salon");
        assertEquals(3, rate.getInt("rateScreenEnter", 0));
        // The count still rises to 3 while paused, but with isPause at 1 no dialog is shown.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        controller.resume();
        AdsHandler.autoRateApp("com.tipytapy.wax.salon");
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(33, rate.getInt("rateScreenLimit", 0));
        // Declining from the automatic prompt sets the limit to 33 and resets the count to 0.
        assertEquals(0, rate.getInt("rateScreenEnter", -1));
    }

    @Test
    public void localNotificationsShowWhenTheirAlarmsFire()
    {
        AdsHandler.NN_setupLocalNotifications("Wax time", "Your clients are waiting", 60);
        AdsHandler.NN_setupLocalNotifications("Spa day", "Come back tomorrow", 3600);
        // A relaunch starts a new process while the earlier alarms are still pending.
        ReflectionHelpers.setStaticField(AdsHandler.class, "notificationCouter", 0);
        activity = TestApp.launch().get();
        AdsHandler.NN_setupLocalNotifications("New styles", "Try the new wax", 7200);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // All three alarms stay scheduled even though the counter restarted at 0 before the third.
        assertEquals(3, scheduled.size());
        // Trace: delays of 60 s and 3600 s put the alarms (3600 − 60) × 1000 = 3,540,000 ms apart,
        // within 1000 ms.
        assertEquals(3540000, Math.abs(scheduled.get(1).getTriggerAtMs() - scheduled.get(0).getTriggerAtMs()), 1000);
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled)
            alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> shown = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        Map<String, String> texts = new HashMap<String, String>();
        for (Notification n : shown)
        {
            texts.put(n.extras.getString(Notification.EXTRA_TITLE), n.extras.getString(Notification.EXTRA_TEXT));
            // Each tap intent is the package launch intent, which resolves to AppActivity.
            assertEquals(AppActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        // Titles are mapped to texts, so the order in which notifications were posted does not
        // matter.
        assertEquals(Map.of("Wax time", "Your clients are waiting", "Spa day", "Come back tomorrow", "New styles", "Try the new wax"), texts);
        // The small icon is the application's icon.
        assertEquals(R.drawable.icon, shown.get(0).getSmallIcon().getResId());
    }
}
