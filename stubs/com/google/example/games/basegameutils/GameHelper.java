// Stand-in for BaseGameUtils' GameHelper (Play Games sign-in is not rebuilt here): signing in
// takes the device's Google account from AccountManager, and tokens come from AccountManager too.
package com.google.example.games.basegameutils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import java.io.IOException;

public class GameHelper
{
    public static final String ACCOUNT_TYPE = "com.google";
    public static final String GAMES_SCOPE = "oauth2:https://www.googleapis.com/auth/games";

    public interface GameHelperListener
    {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final Activity activity;
    private GameHelperListener listener;
    private boolean debugLog = false;
    private Account account;
    private final GoogleApiClient apiClient = new GoogleApiClient();

    /**
     * clientsToUse is ignored here, while the real GameHelper builds its GoogleApiClient from that
     * bit mask.
     */
    public GameHelper(Activity activity, int clientsToUse)
    {
        this.activity = activity;
    }

    public void enableDebugLog(boolean enabled)
    {
        debugLog = enabled;
    }

    public void setup(GameHelperListener listener)
    {
        this.listener = listener;
    }

    /** Nothing signs in on its own here, so the limit is only accepted. */
    public void setMaxAutoSignInAttempts(int max)
    {
    }

    /**
     * This stub takes the device's first Google account and tells the listener at once, while the
     * real helper connects its GoogleApiClient and may show the sign-in screen.
     */
    public void beginUserInitiatedSignIn()
    {
        Account[] accounts = AccountManager.get(activity).getAccountsByType(ACCOUNT_TYPE);
        account = accounts.length > 0 ? accounts[0] : null;
        debug(account != null ? "signed in as " + account.name : "sign-in failed: no Google account");
        if (listener != null)
        {
            if (account != null)
                listener.onSignInSucceeded();
            else
                listener.onSignInFailed();
        }
    }

    public void signOut()
    {
        debug("signed out");
        account = null;
    }

    public boolean isSignedIn()
    {
        return account != null;
    }

    public GoogleApiClient getApiClient()
    {
        return apiClient;
    }

    public String getUserID()
    {
        return account != null ? account.name : null;
    }

    public String fetchToken(String accountName) throws IOException
    {
        if (accountName == null)
            throw new IOException("not signed in");
        try
        {
            String token = AccountManager.get(activity).blockingGetAuthToken(new Account(accountName, ACCOUNT_TYPE), GAMES_SCOPE, true);
            if (token == null)
                throw new IOException("no token for " + accountName);
            return token;
        }
        catch (OperationCanceledException | AuthenticatorException e)
        {
            throw new IOException(e);
        }
    }

    /** Nothing reconnects on its own here: the helper keeps the activity it was made with. */
    public void onStart(Activity activity)
    {
    }

    public void onStop()
    {
    }

    /**
     * This stub ignores the result, while the real helper uses it to finish a sign-in resolution.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent intent)
    {
    }

    private void debug(String message)
    {
        if (debugLog)
            Log.d("GameHelper", message);
    }
}
