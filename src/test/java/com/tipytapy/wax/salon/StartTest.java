/*
 * Builds AppActivity through its whole start-up in one call and checks what binding leaves behind.
 * It looks at the engine's activity reference, the Play Games helper, the first C++ message and
 * the isPause flag.
 */
package com.tipytapy.wax.salon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.alrenor.AdNetworks.AdsHandler;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the launcher activity as Android would; the README's start command runs this. */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Test
    public void startBindsAdsHandlerAndSetsUpPlayGames()
    {
        // The activity is built directly rather than through TestApp.launch, so it follows the
        // same start-up path as on a device.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertSame(activity, Cocos2dxActivity.me);
        assertNotNull(AdsHandler.gameHelper);
        // The first thing start-up sends to C++ is an installed-package check that answers 0.
        assertEquals("checkApplicationInstalled(0)", TestApp.logs("C++").get(0));
        // setup runs through onResume, so isPause has already been written as 0.
        assertEquals(0, activity.getSharedPreferences("RateApp", Context.MODE_PRIVATE).getInt("isPause", -1));
    }
}
