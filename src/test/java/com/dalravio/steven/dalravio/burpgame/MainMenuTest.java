/*
 * Checks the main menu by tapping the game that BurpGameTestBase sets up, at canvas coordinates
 * that GameDriver.touch scales to the view's size. The tests cover the loading screen handing over
 * to the menu, the arcade button and back, character choice gated by unlock flags, the music and
 * sound toggles, leaving the app, the store links, and starting each difficulty. They write static
 * flags such as BurpGame.robodogeUnlocked before tapping and read statics such as
 * MainMenuScreen.selected afterwards, because the screens work through those statics.
 */
package com.dalravio.steven.dalravio.burpgame;

import android.content.Intent;
import android.view.MotionEvent;
import android.os.Process;

import com.dalravio.steven.dalravio.implementation.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends BurpGameTestBase {

    @Test
    public void startLoadsEveryAssetAndHandsOverToTheMenuAfterTheLogo() {
        // A second driver is built here rather than using the base's, so that the game is seen
        // from its first screen; its constructor gives every media source a 1000 ms duration and
        // idles the main looper.
        GameDriver<BurpGame> fresh = new GameDriver<>(BurpGame.class);
        assertTrue(fresh.game.getCurrentScreen() instanceof LoadingScreen);
        assertNotNull(BurpGame.mainTF);
        assertNotNull(BurpGame.playGamesHandler);

        // run(400, 5) takes 80 frames of 5 (t = 0, 5, …, 395): by then the assets are loaded, but
        // the logo still holds the loading screen.
        fresh.run(400, 5);
        assertTrue(fresh.game.getCurrentScreen() instanceof LoadingScreen);
        assertEquals(1280, Assets.menu.getWidth());
        assertNotNull(Assets.gameMusic);

        // Six more frames of 5 bring the total to 430, by which time the menu has taken over and
        // at least one sound has played.
        fresh.run(30, 5);
        assertTrue(fresh.game.getCurrentScreen() instanceof MainMenuScreen);
        assertTrue(fresh.soundsPlayed() > 0);
    }

    @Test
    public void arcadeOpensTheDifficultyScreenAndBackReturns() {
        // A tap is down, up, then one frame of 1 that handles them; (300, 600) is the arcade
        // button.
        driver.tap(300, 600);
        assertTrue(game.getCurrentScreen() instanceof DifficultyScreen);

        game.onBackPressed();
        assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
    }

    @Test
    public void onlyUnlockedCharactersCanBeSelected() {
        // A locked character ignores the tap, so selected stays at -1; once it is unlocked, the
        // same spot selects index 2.
        BurpGame.robodogeUnlocked = false;
        driver.tap(940, 400);
        assertEquals(-1, MainMenuScreen.selected);

        BurpGame.robodogeUnlocked = true;
        driver.tap(940, 400);
        assertEquals(2, MainMenuScreen.selected);
        driver.tap(300, 400);
        assertEquals(0, MainMenuScreen.selected);
    }

    @Test
    public void musicAndSoundButtonsToggleTheirFlagsAndImages() {
        // (60, 740) is the music button and (1180, 740) the sound button; each tap flips the flag
        // and swaps the button image.
        driver.tap(60, 740);
        assertFalse(BurpGame.musicEnabled);
        assertSame(Assets.musicDisabled, MainMenuScreen.musicButton.image);

        driver.tap(1180, 740);
        assertFalse(BurpGame.soundEnabled);
        assertSame(Assets.soundDisabled, MainMenuScreen.soundButton.image);

        // With both off a run plays neither music nor sounds.
        GameScreen screen = startRun(200);
        int played = driver.soundsPlayed();
        driver.touch(MotionEvent.ACTION_DOWN, 800, 300);
        driver.run(100, 1);
        assertTrue(screen.myShots.size() > 0);
        assertEquals(played, driver.soundsPlayed());
        assertFalse(GameDriver.isPlaying(Assets.gameMusic));

        // Two back presses and a tap at (640, 400) lead back to the menu, where the same two
        // buttons turn both settings on again.
        screen.backButton();
        screen.backButton();
        driver.tap(640, 400);
        driver.tap(60, 740);
        driver.tap(1180, 740);
        assertTrue(BurpGame.musicEnabled && BurpGame.soundEnabled);
        assertSame(Assets.musicButton, MainMenuScreen.musicButton.image);
        assertSame(Assets.soundButton, MainMenuScreen.soundButton.image);
    }

    @Test
    public void backEndsTheApp() {
        // On the menu, back kills the process; ShadowProcess records the kill, so the test run
        // goes on.
        game.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void rateAndAdFreeButtonsOpenTheStorePages() {
        driver.tap(870, 740);
        // getNextStartedActivity takes the next intent Robolectric recorded for the application,
        // so each button's intent is read in the order the taps made them.
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.example.burpgame", rate.getDataString());

        driver.tap(640, 640);
        Intent adFree = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.burpgameplus", adFree.getDataString());
    }

    @Test
    public void eachDifficultyStartsGameScreenWithTheSelectedCharacter() {
        BurpGame.buttUnlocked = true;
        // (640, 400) on the menu picks the character that the loop expects as Character.BUTT,
        // which the flag above unlocks.
        driver.tap(640, 400);
        // The x of each difficulty column, tapped at y 400; index i is difficulty i.
        int[] columns = {200, 500, 800, 1100};
        for (int difficulty = 0; difficulty < 4; difficulty++) {
            driver.tap(300, 600);
            driver.tap(columns[difficulty], 400);
            GameScreen screen = (GameScreen) game.getCurrentScreen();
            assertEquals(difficulty, GameScreen.difficulty);
            assertEquals(Character.BUTT, screen.player.type);

            // Back, a tap at (640, 300), two backs and a tap at (640, 400) return to the menu, so
            // each pass starts from there.
            screen.backButton();
            driver.tap(640, 300);
            screen.backButton();
            screen.backButton();
            driver.tap(640, 400);
            assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
        }
    }
}
