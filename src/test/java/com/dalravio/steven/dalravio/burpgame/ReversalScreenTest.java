/*
 * Tests ReversalScreen, where the player faces a single Robodoge opponent that follows its height
 * and is beaten by helpers called from the power buttons. A victory stores its timer in
 * BurpGame.survivalHighScore when none is stored yet (0); a slower victory, or quitting, leaves
 * the stored value as it was. Each test sets the screen directly on the base's game and starts the
 * round with a tap at (640, 300).
 */
package com.dalravio.steven.dalravio.burpgame;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReversalScreenTest extends BurpGameTestBase {

    @Test
    public void theOpponentFollowsThePlayerAndHelpersWinTheRoundInVictory() {
        ReversalScreen screen = new ReversalScreen(game);
        game.setScreen(screen);
        driver.tap(640, 300);
        // The opponent is the first entry in enemies, and the player is drawn with the reversed
        // sprite.
        Enemy opponent = screen.enemies.get(0);
        assertEquals(Enemy.ENEMY_ROBODOGE, opponent.type);
        assertSame(Assets.sporkReverse, screen.player.sprite);

        // The player rises, and the opponent rises after it, then falls when the player does.
        driver.touch(MotionEvent.ACTION_DOWN, 100, 400);
        driver.run(60, 1);
        driver.touch(MotionEvent.ACTION_UP, 100, 400);
        // A smaller y is higher on screen, so the minimum over 60 frames is the opponent's peak.
        int highest = opponent.getY();
        for (int i = 0; i < 60; i++) {
            driver.step(1);
            highest = Math.min(highest, opponent.getY());
        }
        assertTrue(highest < 300);
        driver.run(100, 1);
        // After 100 more frames with no hold, the opponent must have fallen more than 200 below
        // that peak.
        assertTrue(opponent.getY() > highest + 200);

        // Helpers summoned by the power buttons hit the opponent until it dies. Killed high up, it
        // spins to the end of its death before it falls off the screen.
        driver.touch(MotionEvent.ACTION_DOWN, 100, 400);
        // Each pass taps power1 and runs 50 frames; the loop stops once the state leaves Running
        // and is capped at 100 passes.
        for (int i = 0; i < 100 && screen.state == ReversalScreen.GameState.Running; i++) {
            driver.touch(MotionEvent.ACTION_DOWN, screen.power1.x, screen.power1.y);
            driver.touch(MotionEvent.ACTION_UP, screen.power1.x, screen.power1.y);
            driver.run(50, 1);
        }
        assertEquals(ReversalScreen.GameState.GameOver, screen.state);
        assertTrue(screen.timer > 3);
        // The delta is 0, so the stored best time must equal the timer exactly, both now and after
        // the base's start().
        assertEquals(screen.timer, BurpGame.survivalHighScore, 0);

        driver.tap(640, 400);
        assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
        start();
        assertEquals(screen.timer, BurpGame.survivalHighScore, 0);
    }

    @Test
    public void shotsOnTheLastHelperRemoveOnlyIt() {
        ReversalScreen screen = new ReversalScreen(game);
        game.setScreen(screen);
        driver.tap(640, 300);
        // Two helpers: other at y 600 keeps its constructor state, while helper at y 100 is made
        // vulnerable and is added last.
        Enemy other = new Enemy(Enemy.HELPER_KNIFE, 20, 600, Enemy.INLINE, 0);
        Enemy helper = new Enemy(Enemy.HELPER_KNIFE, 20, 100, Enemy.INLINE, 0);
        helper.invincible = false;
        screen.helpers.add(other);
        screen.helpers.add(helper);
        // One frame first, so the centre is taken from where the helper is after an update.
        driver.step(1);
        int x = helper.getX() + helper.getWidth() / 2, y = helper.getY() + helper.getHeight() / 2;
        // Three small shots at that centre must remove the last helper and leave other at index 0.
        for (int k = 0; k < 3; k++)
            screen.shots.add(new Projectile(0, 0, Projectile.SHOT_SMALL, x, y));
        driver.step(1);
        assertEquals(1, screen.helpers.size());
        assertSame(other, screen.helpers.get(0));
    }

    @Test
    public void quittingOrASlowerVictoryLeavesTheBestTime() {
        ReversalScreen screen = new ReversalScreen(game);
        game.setScreen(screen);
        driver.tap(640, 300);
        driver.run(150, 1);
        // Two back presses quit the round; one more frame ends it, and the stored time stays 0.
        game.onBackPressed();
        game.onBackPressed();
        driver.step(1);
        assertEquals(ReversalScreen.GameState.GameOver, screen.state);
        assertEquals(0, BurpGame.survivalHighScore, 0);

        driver.tap(640, 400);
        // With a stored best of 1, a round of 250 frames gives a timer above 1, so killing the
        // opponent through setHealth(0) must not replace it.
        BurpGame.survivalHighScore = 1;
        screen = new ReversalScreen(game);
        game.setScreen(screen);
        driver.tap(640, 300);
        driver.run(250, 1);
        screen.enemies.get(0).setHealth(0);
        driver.step(1);
        assertEquals(ReversalScreen.GameState.GameOver, screen.state);
        assertTrue(screen.timer > 1);
        assertEquals(1, BurpGame.survivalHighScore, 0);
    }
}
