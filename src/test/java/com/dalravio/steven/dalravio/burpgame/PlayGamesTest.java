/*
 * Tests the Play Games and ad wiring against the stubs: a sign-in succeeds at once and only flips
 * GoogleApiClient's connected state, Games turns leaderboard and achievement screens into intents
 * and logs submissions, and an interstitial load always fails with no fill. The tests read those
 * effects back from the intents that ShadowActivity records for startActivityForResult and from
 * ShadowLog. They sign in by tapping (520, 740) on the menu before any step that needs it.
 */
package com.dalravio.steven.dalravio.burpgame;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.games.Games;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest extends BurpGameTestBase {

    @Test
    public void menuSignsInAndOut() {
        // The same button signs in and, when tapped again, signs out.
        driver.tap(520, 740);
        assertTrue(BurpGame.signedIn);
        assertTrue(game.getGameHelper().getApiClient().isConnected());

        driver.tap(520, 740);
        assertFalse(BurpGame.signedIn);
        assertFalse(game.getGameHelper().getApiClient().isConnected());
    }

    @Test
    public void signedInTheAchievementAndLeaderboardButtonsOpenTheirScreens() {
        driver.tap(520, 740);
        // Captured once; each getNextStartedActivityForResult call then takes the next intent the
        // game started for a result.
        ShadowActivity activity = shadowOf(game);

        driver.tap(380, 740);
        ShadowActivity.IntentForResult achievements = activity.getNextStartedActivityForResult();
        assertEquals(Games.ACTION_SHOW_ACHIEVEMENTS, achievements.intent.getAction());
        assertEquals(PlayGamesHandler.REQUEST_ACHIEVEMENTS, achievements.requestCode);

        // Opens the difficulty screen, whose leaderboard buttons sit at y 640 with x = 170 + 300
        // i, which gives 170, 470, 770 and 1070 for easy to insane.
        driver.tap(300, 600);
        int[] ids = {R.string.leaderboard_arcade_easy, R.string.leaderboard_arcade_normal,
                R.string.leaderboard_arcade_hard, R.string.leaderboard_arcade_insane};
        for (int i = 0; i < 4; i++) {
            driver.tap(170 + 300 * i, 640);
            ShadowActivity.IntentForResult leaderboard = activity.getNextStartedActivityForResult();
            assertEquals(PlayGamesHandler.REQUEST_LEADERBOARD, leaderboard.requestCode);
            assertEquals(game.getString(ids[i]), leaderboard.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
        }
    }

    @Test
    public void signedOutTheButtonsStartSignInInstead() {
        driver.tap(300, 600);
        // Signed out, the normal leaderboard button starts a sign-in and opens no screen, so
        // nothing is recorded.
        driver.tap(470, 640);
        assertTrue(BurpGame.signedIn);
        assertNull(shadowOf(game).getNextStartedActivityForResult());

        // The flag is cleared by hand so that the achievements button, back on the menu, is also
        // seen to sign in.
        BurpGame.signedIn = false;
        game.onBackPressed();
        driver.tap(380, 740);
        assertTrue(BurpGame.signedIn);
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }

    @Test
    public void aRunSubmitsItsScoreAndUnlocksAchievements() {
        driver.tap(520, 740);
        // 800 is the x of the hard column on the difficulty screen, matching the hard leaderboard
        // expected below.
        GameScreen screen = startRun(800);
        // A score of 400 is the level that the earned400 achievement is checked against.
        GameScreen.score = 400;
        screen.player.modifyHealth(1000);
        // Clearing the log leaves only entries from the next 150 frames, during which the run must
        // reach GameOver.
        ShadowLog.clear();
        driver.run(150, 1);

        assertTrue(screen.state == GameScreen.GameState.GameOver);
        assertTrue(logged("submitScore " + game.getString(R.string.leaderboard_arcade_hard) + " " + GameScreen.score));
        assertTrue(logged("unlock " + game.getString(R.string.earned400)));
    }

    @Test
    public void aRunLoadsAnAdThatFailsWithNoFillAndAsksToShowIt() {
        ShadowLog.clear();
        GameScreen screen = startRun(200);
        // Idling the main looper runs the queued work, including the ad load whose stub listener
        // reports no fill.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("onAdFailedToLoad (No fill)"));

        // Every nextInt returns 0, so the screen's random draws after the run are fixed.
        screen.rnd = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };
        screen.player.modifyHealth(1000);
        driver.run(150, 1);
        // The tap after GameOver asks for the ad, and the stub's isLoaded is always false, so the
        // game logs that it was not ready.
        driver.tap(640, 400);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("Interstitial ad was not ready to be shown."));
    }

    /**
     * Matches the whole message against every captured entry, whatever its tag.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals(message))
                return true;
        }
        return false;
    }
}
