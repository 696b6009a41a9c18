/*
 * Connects the game to Google Play Games services. Sign-in and sign-out go through the GameHelper,
 * while leaderboard screens, score submission and achievement unlocks use the GoogleApiClient
 * directly. Every service call is gated on BurpGame.signedIn: the leaderboard and achievement
 * buttons fall back to starting sign-in, while score and unlock calls are dropped when signed out.
 * Difficulty levels 0 to 3 map to the easy, normal, hard and insane arcade leaderboards, and
 * mExplicitSignOut links the sign-in calls to start().
 */
package com.dalravio.steven.dalravio.burpgame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

public class PlayGamesHandler extends Activity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    Context myContext;
    GoogleApiClient mClient;
    Activity activity;
    GameHelper mHelper;


    // Set to true when the sign-out button is clicked.
    boolean mExplicitSignOut = false;
    // Set to true when in the process of connecting or disconnecting the game client.
    boolean mInSignInFlow = false;

    // Request codes for the leaderboard and achievement screens.
    static final int REQUEST_LEADERBOARD = 1;
    static final int REQUEST_ACHIEVEMENTS = 2;

    /**
     * Holds the context used for resource lookups and the activity that launches the Play Games
     * screens; the two can be different objects.
     */
    public PlayGamesHandler (Context context, GameHelper helper, GoogleApiClient client, Activity act) {
        mClient = client;
        myContext = context;
        activity = act;
        mHelper = helper;

    }

    /**
     * Skips connecting during a sign-in flow or after an explicit sign-out; signInClicked clears
     * the sign-out flag so that the next start connects again.
     */
    public void start() {
        if (mInSignInFlow == false && mExplicitSignOut == false) {
            mClient.connect();
        }
    }
    // The player clicked the sign-in button
    public void signInClicked() {
        mExplicitSignOut = false;
        // start the asynchronous sign in flow
        mHelper.beginUserInitiatedSignIn();
        Assets.hit.play(.30f);
    }
    /**
     * Sets the flag first, so a later start() will not reconnect even when no sign-out call is
     * made because signedIn is already false.
     */
    public void signOutClicked() {
        mExplicitSignOut = true;
        // sign out.
        if (BurpGame.signedIn) {mHelper.signOut();}
        Assets.hit.play(.30f);
    }
    public void leaderboardClicked(int lbInt) {
        // show leaderboard UI
        if (BurpGame.signedIn) {
            // Any lbInt outside 0 to 3 opens nothing.
            switch (lbInt) {
                case 0:
                    activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mClient,
                            myContext.getString(R.string.leaderboard_arcade_easy)), REQUEST_LEADERBOARD);
                    break;
                case 1:
                    activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mClient,
                            myContext.getString(R.string.leaderboard_arcade_normal)), REQUEST_LEADERBOARD);
                    break;
                case 2:
                    activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mClient,
                            myContext.getString(R.string.leaderboard_arcade_hard)), REQUEST_LEADERBOARD);
                    break;
                case 3:
                    activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mClient,
                            myContext.getString(R.string.leaderboard_arcade_insane)), REQUEST_LEADERBOARD);
                    break;
            }
        } else {
            // When signed out, asking for a leaderboard begins sign-in instead of showing it.
            signInClicked();
        }
    }
    public void achievementsClicked() {
        // show achievements UI
        if (BurpGame.signedIn) {
            activity.startActivityForResult(Games.Achievements.getAchievementsIntent(mClient), REQUEST_ACHIEVEMENTS);
        } else {
            signInClicked();
        }
    }
    /**
     * finalScore is sent without being checked against a stored best; a level outside 0 to 3
     * submits nothing.
     */
    public void putArcadeHighScore(int finalScore, int level) {

        if (BurpGame.signedIn) {
            switch (level) {
                case 0:
                    Games.Leaderboards.submitScore(mClient,myContext.getString(R.string.leaderboard_arcade_easy),finalScore);
                    break;
                case 1:
                Games.Leaderboards.submitScore(mClient,myContext.getString(R.string.leaderboard_arcade_normal),finalScore);

                    break;
                case 2:
                    Games.Leaderboards.submitScore(mClient,myContext.getString(R.string.leaderboard_arcade_hard),finalScore);

                    break;
                case 3:

                    Games.Leaderboards.submitScore(mClient,myContext.getString(R.string.leaderboard_arcade_insane),finalScore);
                    break;
            }
        }
    }
    /**
     * The ID string is passed straight to the API; nothing happens while signed out.
     */
    public void unlockAchievement(String achievementId) {
        if (BurpGame.signedIn) {
            Games.Achievements.unlock(mClient, achievementId);
        }
    }
    /**
     * numSteps adds to the achievement's progress instead of setting it.
     */
    public void unlockIncrementalAchievement(String achievementId, int numSteps) {
        if (BurpGame.signedIn) {
        Games.Achievements.increment(mClient, achievementId, numSteps);
        }
    }
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
