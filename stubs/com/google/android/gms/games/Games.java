// Stand-in for Play Games (not served here): the screens are intents that say what they would
// show, and unlocks and scores are logged under the tag "Games" instead of being sent.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games
{
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

    public static final class Achievements
    {
        public static Intent getAchievementsIntent(GoogleApiClient client)
        {
            return new Intent(ACTION_SHOW_ACHIEVEMENTS);
        }

        public static void unlock(GoogleApiClient client, String id)
        {
            Log.i("Games", "unlock " + id);
        }
    }

    public static final class Leaderboards
    {
        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId)
        {
            return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        }

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score)
        {
            Log.i("Games", "submitScore " + leaderboardId + " " + score);
        }
    }
}
