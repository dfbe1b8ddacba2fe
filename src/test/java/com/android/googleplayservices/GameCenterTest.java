/*
 * Checks GameCenter and the Play Games sign-in that AdsHandler sets up, using the Games stub's log
 * and started intents and Robolectric's account manager. launch registers a Google account before
 * starting the activity. The sign-in delay counter is static, so it is put back to 1 after every
 * test.
 */
package com.android.googleplayservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alrenor.AdNetworks.AdsHandler;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.tipytapy.wax.salon.AppActivity;
import com.tipytapy.wax.salon.R;
import com.tipytapy.wax.salon.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameCenterTest
{
    /**
     * launch adds this account so sign-in has a Google account to use.
     * signInFailsWithoutAGoogleAccount leaves it out on purpose.
     */
    private final Account player = new Account("player@example.com", "com.google");
    private AppActivity activity;

    @After
    public void restoreDelayCounter()
    {
        // The counter outlives the test, so without this a later test would wait for the wrong
        // number of launches.
        AdsHandler.GPS_setSignInDelayCounter(1);
    }

    private AppActivity launch()
    {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(player);
        activity = TestApp.launch().get();
        return activity;
    }

    @Test
    public void signInWaitsForTheDelayCounterOfLaunches()
    {
        AdsHandler.GPS_setSignInDelayCounter(2);
        SharedPreferences pref = launch().getSharedPreferences("GPSPref", Context.MODE_PRIVATE);
        assertFalse(GameCenter.isSignedIn());
        // Trace with counter 2: launches 1 and 2 raise GPSDelaySession to 1 and then 2 without
        // signing in. Launch 3 finds it at 2, signs in, and leaves it at 2.
        assertEquals(1, pref.getInt("GPSDelaySession", 0));
        assertFalse(pref.getBoolean("GPSFirstSession", true));

        launch();
        assertFalse(GameCenter.isSignedIn());
        assertEquals(2, pref.getInt("GPSDelaySession", 0));

        launch();
        assertTrue(GameCenter.isSignedIn());
        assertEquals(2, pref.getInt("GPSDelaySession", 0));
    }

    @Test
    public void firstLaunchSignsInWhenTheCompanionAppIsInstalled()
    {
        PackageInfo companion = new PackageInfo();
        companion.packageName = "com.werkidz.kidssafeworld";
        // Installing this package makes the first launch sign in without waiting for the counter.
        // The session count still goes to 1.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(companion);

        SharedPreferences pref = launch().getSharedPreferences("GPSPref", Context.MODE_PRIVATE);
        assertTrue(GameCenter.isSignedIn());
        assertEquals(1, pref.getInt("GPSDelaySession", 0));
    }

    @Test
    public void accountSignInTokenAndSignOut()
    {
        launch();
        assertFalse(GameCenter.isSignedIn());
        // While signed out, the token is an empty string, not null.
        assertEquals("", GameCenter.getUserGPAuthToken());

        GameCenter.signIn();
        assertTrue(GameCenter.isSignedIn());
        assertEquals("player@example.com", GameCenter.getUserEmailAddress());
        // The token is read from the account manager for the signed-in account and GAMES_SCOPE.
        AccountManager.get(activity).setAuthToken(player, GameHelper.GAMES_SCOPE, "token-1");
        assertEquals("token-1", GameCenter.getUserGPAuthToken());

        GameCenter.signOut();
        assertFalse(GameCenter.isSignedIn());
    }

    @Test
    public void signInFailsWithoutAGoogleAccount()
    {
        activity = TestApp.launch().get();
        GameCenter.signIn();
        assertFalse(GameCenter.isSignedIn());
    }

    @Test
    public void achievementsShowAndUnlockOnlyWhenSignedInAndComplete()
    {
        launch();
        assertFalse(GameCenter.showAchievements());
        GameCenter.postAchievement("achievement_first_client", 100);
        // While signed out, showAchievements returns false and an unlock sends nothing.
        assertTrue(TestApp.logs("Games").isEmpty());

        GameCenter.signIn();
        assertTrue(GameCenter.showAchievements());
        IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Games.ACTION_SHOW_ACHIEVEMENTS, shown.intent.getAction());
        // onActivityResult receives the achievements screen under 9003 and the leaderboard screen
        // under 9004.
        assertEquals(9003, shown.requestCode);

        GameCenter.postAchievement("achievement_first_client", 99);
        GameCenter.postAchievement("achievement_not_in_strings", 100);
        assertTrue(TestApp.logs("Games").isEmpty());
        // Below 100 nothing is unlocked. The name must be a string resource, and a missing one
        // only logs a message.
        assertEquals("Unable to find resource ID for string achievement_not_in_strings", TestApp.logs("Nutty.GameCenter").get(0));
        GameCenter.postAchievement("achievement_first_client", 100);
        // The id sent is the value of the string resource with that name, not the name itself.
        assertEquals("unlock ACHIEVEMENT_PLACEHOLDER_ID", TestApp.logs("Games").get(0));

        GameCenter.clearAllAchievements();
        // Index 1 because the missing-resource message took index 0.
        assertEquals("clearAllAchievements is not available on this platform", TestApp.logs("Nutty.GameCenter").get(1));
    }

    @Test
    public void achievementCallsAlertWhenSignedOutBeforeTheUiThreadRuns() throws Exception
    {
        launch();
        GameCenter.signIn();
        // These calls come from a thread other than the UI thread, as C++ calls do. Their work is
        // posted to the UI thread.
        Thread cpp = new Thread(() -> {
            GameCenter.showAchievements();
            GameCenter.postAchievement("achievement_first_client", 100);
        });
        cpp.start();
        cpp.join();
        // Signing out before the looper runs shows that the posted work checks sign-in when it
        // runs, not when it was called.
        AdsHandler.gameHelper.signOut();

        shadowOf(Looper.getMainLooper()).idle();
        // Each call shows a failure alert in place of its screen or unlock, and no activity is
        // started.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        AlertDialog showAlert = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals(activity.getString(R.string.fail_show_achievements), shadowOf(showAlert).getMessage().toString());
        assertEquals("Achievement ACHIEVEMENT_PLACEHOLDER_ID could not be unlocked: you are not signed in.",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void leaderboardShowsAndTakesScoresOnTheFixedBoard()
    {
        launch();
        assertFalse(GameCenter.showScores());

        GameCenter.signIn();
        assertTrue(GameCenter.showScores());
        IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("LEADERBOARD_PLACEHOLDER_ID", shown.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
        assertEquals(9004, shown.requestCode);

        // The board name is ignored; every score goes to the single leaderboard id.
        GameCenter.postScore("any_board", 250);
        assertEquals("submitScore LEADERBOARD_PLACEHOLDER_ID 250", TestApp.logs("Games").get(0));

        GameCenter.clearAllScores();
        assertEquals("clearAllScores is not available on this platform", TestApp.logs("Nutty.GameCenter").get(0));
    }

    @Test
    public void displayAlertShowsTheMessageWithOk()
    {
        launch();
        GameCenter.displayAlert("Saved!");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Saved!", shadowOf(alert).getMessage().toString());
        // The only button is a neutral one labelled OK.
        assertEquals("OK", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    }
}
