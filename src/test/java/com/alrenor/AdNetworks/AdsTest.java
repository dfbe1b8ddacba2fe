/*
 * Drives AdsHandler's static entry points the way the C++ side calls them, then checks the two
 * outputs. One output is the lines logged under "C++"; the other is the analytics hits that the
 * Tracker stub logs as URL-encoded payloads. Each test starts from a fresh launch with no tracker
 * and an empty log, so a test only sees what it caused.
 */
package com.alrenor.AdNetworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.tipytapy.wax.salon.TestApp.logs;

import com.heyzap.sdk.ads.InterstitialAd;
import com.tipytapy.wax.salon.TestApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Analytics, Chartboost and Heyzap callbacks, and placement names. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
    @Before
    public void start()
    {
        TestApp.launch();
        // Without a tracker, screen and event calls are dropped, so each test must call
        // GAStartServices itself before it expects hits.
        ReflectionHelpers.setStaticField(AdsHandler.class, "tracker", null);
        // This clears what the launch itself logged, such as the startup C++ messages.
        ShadowLog.clear();
    }

    private static List<String> hits()
    {
        return logs("GoogleAnalytics");
    }

    @Test
    public void analyticsSendsScreensAndEventsOnlyAfterStart()
    {
        AdsHandler.GASendScreenMeasure("Menu");
        AdsHandler.GASendEvent("Game", "Play", "Level 1");
        assertTrue(hits().isEmpty());

        AdsHandler.GAStartServices("UA-1");
        AdsHandler.GASendScreenMeasure("Menu");
        AdsHandler.GASendEvent("Game", "Play", "Level 1");
        // Trace: the stub puts v=1, then tid, then cd from the last screen name, then the
        // builder's keys, with t last. "Level 1" is encoded as Level%201.
        assertEquals(List.of("v=1&tid=UA-1&cd=Menu&t=screenview",
            "v=1&tid=UA-1&cd=Menu&ec=Game&ea=Play&el=Level%201&ev=1&t=event"), hits());

        AdsHandler.GAStartUniversalServices("UA-2", "Home");
        // GAStartUniversalServices switches to a tracker with the new id and sends a screenview
        // for the given screen, which is the third hit after the two above.
        assertEquals("v=1&tid=UA-2&cd=Home&t=screenview", hits().get(2));
    }

    @Test
    public void chartboostEndLoopIsCrossPromotionAndOtherLocationsMonetization()
    {
        AdsHandler.GAStartServices("UA-1");
        for (String location : List.of("cb_end_loop", "cb_main_menu"))
        {
            AdsHandler.cb_loadedCallbackForLocation(location);
            AdsHandler.cb_failedCallbackForLocation(location, "timeout");
            AdsHandler.cb_clickedCallbackForLocation(location);
            AdsHandler.cb_shownCallbackForLocation(location);
        }

        // Only the loaded and failed callbacks reach C++; clicked and shown go to analytics only.
        // cb_end_loop reports game_end and every other location reports game_start. Chartboost
        // lines carry 6 where Heyzap lines carry 5.
        assertEquals(List.of("interstitialReady(6, game_end)", "interstitialFailedToLoad(6, game_end)",
            "interstitialReady(6, game_start)", "interstitialFailedToLoad(6, game_start)"), logs("C++"));
        assertEquals(List.of("ec=Cross%20Promotion&ea=Ad%20Failed&el=END%20Chartboost%20Interstitial%20Ad%20with%20timeout",
            "ec=Cross%20Promotion&ea=Ad%20Clicked&el=END%20Chartboost%20Interstitial%20Ad",
            "ec=Cross%20Promotion&ea=Ad%20Served&el=END%20Chartboost%20Interstitial%20Ad",
            "ec=Monetization&ea=Ad%20Failed&el=START%20Chartboost%20Interstitial%20Ad%20with%20timeout",
            "ec=Monetization&ea=Ad%20Clicked&el=START%20Chartboost%20Interstitial%20Ad",
            "ec=Monetization&ea=Ad%20Served&el=START%20Chartboost%20Interstitial%20Ad"), events());
    }

    private static List<String> events()
    {
        List<String> events = new ArrayList<String>();
        for (String hit : hits())
            events.add(hit.substring(hit.indexOf("ec="), hit.indexOf("&ev=1&t=event")));
        return events;
    }

    @Test
    public void heyzapInterstitialIsFetchedShownAndFetchedAgain()
    {
        AdsHandler.GAStartServices("UA-1");
        AdsHandler.initHZInterstitial("game_start", 0);
        // Setting up the game_start placement also fetches game_end, and each fetch reports ready
        // to C++.
        assertEquals(List.of("interstitialReady(5, game_start)", "interstitialReady(5, game_end)"), logs("C++"));

        AdsHandler.showHZInterstitial("game_start");
        assertEquals(List.of("ec=Monetization&ea=Ad%20Served&el=START%20HeyZap%20Interstitial%20Ad"), events());
        // Showing the ad fetches again: two more ready messages take the C++ count from 2 to 4,
        // and game_start is available again.
        assertEquals(4, logs("C++").size());
        assertTrue(InterstitialAd.isAvailable("game_start"));

        AdsHandler.showHZInterstitial("game_end");
        AdsHandler.showHZInterstitial(null);
        // Neither game_end nor null shows an ad or adds a C++ line, so "interstitial shown"
        // appears only once.
        assertEquals(1, logs("Heyzap").stream().filter(line -> line.startsWith("interstitial shown")).count());
        assertEquals(4, logs("C++").size());
    }

    @Test
    public void heyzapFailuresAndClicksReachCppAndAnalytics()
    {
        AdsHandler.GAStartServices("UA-1");
        HeyzapStatusListener listener = new HeyzapStatusListener("game_end");
        listener.onClick("game_end");
        listener.onFailedToShow("game_end");
        listener.onFailedToFetch("game_end");

        // The listener reports game_start and START whatever placement it was built with. Both
        // failure kinds reach C++, but only one Ad Failed event is sent.
        assertEquals(List.of("interstitialFailedToLoad(5, game_start)", "interstitialFailedToLoad(5, game_start)"), logs("C++"));
        assertEquals(List.of("ec=Monetization&ea=Ad%20Clicked&el=START%20HeyZap%20Interstitial%20Ad",
            "ec=Monetization&ea=Ad%20Failed&el=START%20HeyZap%20Interstitial%20Ad"), events());
    }

    @Test
    public void heyzapIncentivizedVideoShowsOnlyOnceFetched()
    {
        AdsHandler.showHZIncentivizedAd();
        // With no video fetched yet, a native message box is asked for instead.
        assertEquals(List.of("showNativeMessageBox(Video not Available!, Try Unlocking Character Later)"), logs("C++"));

        AdsHandler.initHZIncentivizedAd();
        AdsHandler.showHZIncentivizedAd();
        assertEquals(List.of("incentivized video shown for game_incentive"), logs("Heyzap"));
        // After initHZIncentivizedAd the video shows for game_incentive and nothing new goes to
        // C++.
        assertEquals(1, logs("C++").size());
    }

    @Test
    public void placementNamesCompareByValue()
    {
        // new String gives a separate object with the same text, so these cases pass only if names
        // are compared with equals. Unknown names and null give an empty string.
        assertEquals("START", AdsHandler.getShowAdAtName(new String("game_start")));
        assertEquals("MID", AdsHandler.getShowAdAtName(new String("game_mid")));
        assertEquals("END", AdsHandler.getShowAdAtName(new String("game_end")));
        assertEquals("INCENTIVE", AdsHandler.getShowAdAtName(new String("game_incentive")));
        assertEquals("", AdsHandler.getShowAdAtName("game_over"));
        assertEquals("", AdsHandler.getShowAdAtName(null));
    }
}
