/*
 * Exposes Google Play Games sign-in, achievements and one leaderboard to native code, all through
 * the GameHelper that AdsHandler.GPS_Setup stores in AdsHandler.gameHelper. Calls that open
 * screens or change sign-in state are posted to the UI thread and check sign-in again there, and
 * the lifecycle hooks forward onStart, onStop and activity results to the same helper. onStart and
 * the token and email getters need GPS_Setup to have run, while the guarded calls treat a missing
 * helper as signed out.
 */
package com.android.googleplayservices;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.games.Games;
import com.alrenor.AdNetworks.AdsHandler;
import com.tipytapy.wax.salon.R;

import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class GameCenter
{
    private static final String TAG = "Nutty.GameCenter";
    /**
     * Read once, when this class is first loaded, so Cocos2dxActivity.me must already be set by
     * then; a later activity does not replace it.
     */
    private static final Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.me;


    // Request codes for the UIs that we show with startActivityForResult:
    private final static int REQUEST_ACHIEVEMENTS = 9003;
    /**
     * Passed when opening the achievements and leaderboard screens; onActivityResult hands every
     * result, whatever its code, to the GameHelper.
     */
    private final static int REQUEST_LEADERBOARD = 9004;

    public static void login()
    {
    }
    public static String getUserGPAuthToken()
    {
        // Stays empty when fetching the token throws IOException; the helper's user ID is passed
        // as the account.
        String auth="";
        try {
            auth = AdsHandler.gameHelper.fetchToken(AdsHandler.gameHelper.getUserID());
        }
         catch(IOException ioExecption) {
            ioExecption.printStackTrace();
        }
        return auth;
    }
    public static String getUserEmailAddress()
    {
        return AdsHandler.gameHelper.getUserID();
    }

    //GPS Start
    public static void signIn()
    {
        activity.runOnUiThread(new Runnable() {

            public void run() {
                // Checked on the UI thread rather than before posting, so a sign-in that completes
                // in between does not start a second one.
                if(!isSignedIn())
                    AdsHandler.gameHelper.beginUserInitiatedSignIn();
            }
        });
    }

    public static void signOut()
    {
        activity.runOnUiThread(new Runnable() {

            public void run() {
                if(isSignedIn())
                    AdsHandler.gameHelper.signOut();
            }
        });
    }
     public static boolean isSignedIn()
    {
         // A helper that GPS_Setup has not created yet counts as signed out, so the guarded calls
         // here return early before setup.
         if(AdsHandler.gameHelper==null)
             return false;
        return AdsHandler.gameHelper.isSignedIn();
    }

    public static boolean showAchievements()
    {
        // Checked twice: here to return false at once, and again on the UI thread because sign-in
        // can end before the posted task runs. Returning true only means the request was queued.
        if(!isSignedIn())
            return false;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if(isSignedIn())
                {
                    activity.startActivityForResult(Games.Achievements.getAchievementsIntent(AdsHandler.gameHelper.getApiClient()), REQUEST_ACHIEVEMENTS);
                }
                else
                {
                    String error=activity.getResources().getString(R.string.fail_show_achievements);
                    displayAlert(error);
                }

            }
        });
        return true;
    }
    public static void postAchievement(String idName, int percentComplete)
    {
        if(!isSignedIn())
            return;
        // Progress below 100 is ignored. idName names a string resource whose value is the
        // achievement ID.
        if(percentComplete>=100){
        // Achievements are only unlocked once they are complete
        int rId =getResourceId(idName);
        if(rId==0)
            return;
        final String googleId=activity.getResources().getString(rId);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if(isSignedIn())
                {
                    Games.Achievements.unlock(AdsHandler.gameHelper.getApiClient(), googleId);
                }
                else
                {
                    String error=activity.getResources().getString(R.string.fail_unlock_achievement);
                    // Fills the {achievementID} placeholder in the resource text, so the alert
                    // names the achievement.
                    error=error.replace("{achievementID}", googleId);
                    displayAlert(error);
                }

            }
        });
        }
    }

    public static void clearAllAchievements()
    {
        Log.v(TAG, "clearAllAchievements is not available on this platform");
    }

    public static boolean showScores()
    {
        if(!isSignedIn())
            return false;
        // The leaderboard ID comes from a fixed string resource, so this always opens the same
        // leaderboard.
        final String googleId=activity.getResources().getString(R.string.leaderboard_wax_salon_doctor);
        activity.runOnUiThread(new Runnable()  {
	            public void run()
                {
	                activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(AdsHandler.gameHelper.getApiClient(), googleId), REQUEST_LEADERBOARD);
                }
            });
        return true;
    }


    public static void postScore(String idName, int score)
    {
        if(!isSignedIn())
            return;
        // Submits to that same fixed leaderboard, posting the score exactly as given.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Games.Leaderboards.submitScore(AdsHandler.gameHelper.getApiClient(), activity.getResources().getString(R.string.leaderboard_wax_salon_doctor), score);
            }
        });
    }

    public static void clearAllScores()
    {
        Log.v(TAG, "clearAllScores is not available on this platform");

    }
    //GPS End

    public static void onStart()
    {
    	// Unlike onStop and onActivityResult, this has no null check, so GPS_Setup must run before
    	// onStart is forwarded here.
    	AdsHandler.gameHelper.onStart(activity);
    }

    public static void onStop()
    {
        if(AdsHandler.gameHelper!=null)
            AdsHandler.gameHelper.onStop();
    }

    public static void onActivityResult(int requestCode, int responseCode,Intent intent)
    {
        if(AdsHandler.gameHelper!=null)
            AdsHandler.gameHelper.onActivityResult(requestCode, responseCode, intent);
    }

    private static int getResourceId(String idName)
    {
        // Returns 0 when no string resource has that name; callers stop on 0.
        int rId = activity.getResources().getIdentifier(idName, "string", activity.getPackageName());
        if(rId==0)
        {
            Log.v(TAG, "Unable to find resource ID for string "+idName);
        }

        return rId;
    }

    /**
     * Builds and shows the dialog directly, so it must be called on the UI thread, as the posted
     * tasks above do.
     */
    public static void displayAlert(String exception)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(exception);
        builder.setNeutralButton(activity.getResources().getString(android.R.string.ok),null);
        builder.create().show();
    }

    /**
     * Does the same lookup as AdsHandler.isApplicationInstalled but makes no native
     * checkApplicationInstalled callback.
     */
    public static boolean isApplicationInstalled(String appPackageName)
    {
        PackageManager packageManager = activity.getPackageManager();
        boolean app_installed = false;
        try
        {
	        packageManager.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES);
	        app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e )
        {
        	app_installed = false;
        }
        return app_installed;
    }
    //call in C++
    private static native void cloudDataReceived(int error, String data);
}
