/*
 * Covers AdsHandler's device helpers against Robolectric shadows: the engine screenshot request,
 * the share chooser, network detection and installed-package checks. Each test starts from a fresh
 * launch with an empty log, so the C++ lines counted are only the ones the test caused.
 */
package com.tipytapy.wax.salon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Display;

import com.alrenor.AdNetworks.AdsHandler;
import com.android.googleplayservices.GameCenter;

import java.util.Calendar;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxRenderer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest
{
    private AppActivity activity;

    @Before
    public void start()
    {
        activity = TestApp.launch().get();
        // This drops the startup C++ messages so that the installed-package counts start at zero.
        ShadowLog.clear();
    }

    @Test
    public void saveScreenshotToGalleryRequestsTheEngineScreenshot()
    {
        // Resetting the flag first shows that saveScreenshotToGallery is what sets it.
        Cocos2dxRenderer.takeScreenshot = false;
        AdsHandler.saveScreenshotToGallery("Salon");

        // Only the prefix is checked: the name, an underscore and the day of the month. What
        // follows depends on the time.
        assertTrue(Cocos2dxRenderer.imageName.startsWith("Salon_" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "_"));
        Display display = activity.getWindowManager().getDefaultDisplay();
        // The screenshot is requested at the size of the default display.
        assertEquals(display.getWidth(), Cocos2dxRenderer.width);
        assertEquals(display.getHeight(), Cocos2dxRenderer.height);
        assertTrue(Cocos2dxRenderer.takeScreenshot);
    }

    @Test
    public void viralShareOffersTheTextToShareApps()
    {
        // The third argument does not appear in the share intent.
        AdsHandler.viralShare("Wax Salon", "Come and play", "unused");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Wax Salon", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Wax Salon", send.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("Come and play", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void networkIsPresentOnlyWithAConnectedWifiOrMobileNetwork()
    {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", false));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", true));
        // Trace: Wi-Fi is disconnected and mobile is connected, which gives 2.
        assertEquals(2, AdsHandler.NetworkIsPresent());

        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
        // With both networks disconnected, the result is 0.
        assertEquals(0, AdsHandler.NetworkIsPresent());
    }

    @Test
    public void isApplicationInstalledAnswersAndReportsToCpp()
    {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(activity.getPackageManager()).installPackage(other);

        assertTrue(AdsHandler.isApplicationInstalled("com.example.other"));
        assertFalse(AdsHandler.isApplicationInstalled("com.example.absent"));
        // AdsHandler reports each answer to C++ as 1 or 0, in call order.
        assertEquals(List.of("checkApplicationInstalled(1)", "checkApplicationInstalled(0)"), TestApp.logs("C++"));

        assertTrue(GameCenter.isApplicationInstalled("com.example.other"));
        assertFalse(GameCenter.isApplicationInstalled("com.example.absent"));
        // GameCenter gives the same answers but adds no C++ lines, so the count stays 2.
        assertEquals(2, TestApp.logs("C++").size());
    }

    private static NetworkInfo network(int type, String typeName, boolean connected)
    {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
            type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // newInstance takes no type name, so the field is set directly to make getTypeName return
        // WIFI or MOBILE.
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        return info;
    }
}
