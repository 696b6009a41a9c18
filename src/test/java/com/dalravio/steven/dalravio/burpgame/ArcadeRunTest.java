/*
 * Plays arcade runs from end to end through the test driver. Taps on the main menu start a
 * GameScreen, and touches and steps then drive the player, enemies, shots, upgrades, the ultimate,
 * pausing and the game-over return to the menu. Tests reach into the screen's lists and
 * GameScreen's static fields to set up a case, such as an enemy level with the player or an enemy
 * shot placed on top of it. They then step the game and check what follows. startRun's argument is
 * the x of the tapped difficulty button.
 */
package com.dalravio.steven.dalravio.burpgame;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalravio.steven.dalravio.implementation.GameDriver.isPlaying;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ArcadeRunTest extends BurpGameTestBase {

    @Test
    public void aRunRisesFallsFiresKillsAndEndsOnGameOver() {
        GameScreen screen = startRun(200);
        assertEquals(GameScreen.GameState.Running, screen.state);
        Character player = screen.player;

        // Holding a touch makes the player rise and letting go makes it fall, checked by comparing
        // its y before and after.
        int ground = player.getY();
        driver.touch(MotionEvent.ACTION_DOWN, 100, 400);
        driver.run(20, 1);
        int top = player.getY();
        assertTrue(top < ground);
        driver.touch(MotionEvent.ACTION_UP, 100, 400);
        driver.run(20, 1);
        assertTrue(player.getY() > top);
        // The extra 100 steps give the wave time to spawn enemies.
        driver.run(100, 1);
        assertFalse(screen.enemies.isEmpty());

        // An enemy level with the player dies to its shots once its spawn invincibility ends.
        Enemy enemy = new Enemy(Enemy.ENEMY_SPOON, 1280, player.getY(), Enemy.INLINE, 0);
        screen.enemies.add(enemy);
        long score = GameScreen.score;
        // After 150 steps with the touch held, there must be player shots, the enemy must be dead
        // and the score must have risen.
        driver.touch(MotionEvent.ACTION_DOWN, 800, 300);
        driver.run(150, 1);
        assertFalse(screen.myShots.isEmpty());
        assertTrue(enemy.getHealth() < 1);
        assertTrue(GameScreen.score > score);
        driver.touch(MotionEvent.ACTION_UP, 800, 300);
        driver.step(1);

        // An enemy shot hurts.
        for (int i = 0; i < 200 && player.isInvincible(); i++)
            driver.step(1);
        int health = player.getHealth();
        // A SHOT_SMALL placed 10 pixels inside the player's corner hits on the next step and must
        // take exactly 100 health.
        screen.shots.add(new Projectile(5, 0, Projectile.SHOT_SMALL, player.getX() + 10, player.getY() + 10));
        driver.step(1);
        assertEquals(health - 100, player.getHealth());

        // After modifyHealth(1000) and 150 steps the state must be GameOver, and a tap in the
        // middle must return to the main menu.
        player.modifyHealth(1000);
        driver.run(150, 1);
        assertEquals(GameScreen.GameState.GameOver, screen.state);
        driver.tap(640, 400);
        assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
    }

    @Test
    public void aDeadEnemyDroppedByTheShotPassFreesItsPlaceInTheWave() {
        GameScreen screen = startRun(200);
        driver.run(100, 1);
        Enemy enemy = screen.enemies.get(0);
        enemy.setHealth(0);
        // The shot sits far above the screen and hits nothing; it only gives the step a shot pass,
        // which must drop the enemy already at zero health.
        screen.myShots.add(new Projectile(0, 0, Projectile.SHOT_SMALL, 1200, -500));
        driver.step(1);
        assertFalse(screen.enemies.contains(enemy));
        // enemyCount must follow the list, so the wave can fill the freed place.
        assertEquals(screen.enemies.size(), screen.enemyCount);
    }

    @Test
    public void theScoreAndUnlocksAreSavedAndReadBackAtStart() {
        // Cleared first, so that the end of this run is what unlocks RoboDoge.
        BurpGame.robodogeUnlocked = false;
        // The 500 button is the difficulty whose best score is kept in arcadeHighScoreNormal.
        GameScreen screen = startRun(500);
        GameScreen.score = 150;
        screen.player.modifyHealth(1000);
        driver.run(150, 1);
        // The score read after the game-over steps is the one that the tap on the game-over screen
        // must save.
        int score = (int) GameScreen.score;
        driver.tap(640, 400);
        assertEquals(score, BurpGame.arcadeHighScoreNormal);
        assertTrue(BurpGame.robodogeUnlocked);

        // Clearing the statics and starting a new game shows that the values come back from saved
        // preferences.
        BurpGame.arcadeHighScoreNormal = 0;
        BurpGame.robodogeUnlocked = false;
        start();
        assertEquals(score, BurpGame.arcadeHighScoreNormal);
        assertTrue(BurpGame.robodogeUnlocked);

        // loadSprites on its own must also read back a saved unlock.
        BurpGame.monkeyUnlocked = false;
        new PrefManager().loadSprites();
        assertTrue(BurpGame.monkeyUnlocked);
    }

    @Test
    public void anUpgradeGivesItsWeaponForItsShotsThenTheOwnWeaponReturns() {
        GameScreen screen = startRun(200);
        Character player = screen.player;
        // An UPGRADE_FASTER pickup placed on the player is caught on the next step and adds one to
        // fasterCount.
        screen.shots.add(new Projectile(0, 0, Projectile.UPGRADE_FASTER, player.getX() + 10, player.getY() + 10));
        driver.step(1);
        assertEquals(1, GameScreen.fasterCount);

        // Touching the power1 button spends the upgrade: the weapon becomes FASTER, the next shot
        // is SHOT_PLAYER_FAST, and four powered shots remain.
        driver.touch(MotionEvent.ACTION_DOWN, screen.power1.x, screen.power1.y);
        driver.step(1);
        assertEquals(0, GameScreen.fasterCount);
        assertEquals(Weapon.FASTER, player.weapon.type);
        assertEquals(Projectile.SHOT_PLAYER_FAST, screen.myShots.get(0).type);
        assertEquals(4, player.getPowerUpCount());

        // 4 * 27 steps use up those four shots, after which the MONKEY weapon returns and
        // currentMode goes back to -1.
        driver.run(4 * 27, 1);
        assertFalse(player.isPoweredUp());
        assertEquals(Weapon.MONKEY, player.weapon.type);
        assertEquals(-1, GameScreen.currentMode);
    }

    @Test
    public void theBombKillsTheEnemiesOnScreen() {
        GameScreen screen = startRun(200);
        Character player = screen.player;
        Enemy enemy = new Enemy(Enemy.ENEMY_FORK, 1000, 300, Enemy.INLINE, 0);
        screen.enemies.add(enemy);
        driver.run(100, 1);
        // A bomb pickup is caught the same way and counted in bombCount.
        screen.shots.add(new Projectile(0, 0, Projectile.UPGRADE_BOMB, player.getX() + 10, player.getY() + 10));
        driver.step(1);
        assertEquals(1, GameScreen.bombCount);

        // Pressing and releasing the power3 button fires the bomb. Weapon.createShot then puts a
        // shot on each enemy, and the weapon falls back to MONKEY.
        driver.touch(MotionEvent.ACTION_DOWN, screen.power3.x, screen.power3.y);
        driver.step(1);
        driver.touch(MotionEvent.ACTION_UP, screen.power3.x, screen.power3.y);
        driver.step(1);
        assertTrue(enemy.getHealth() < 1);
        assertEquals(Weapon.MONKEY, player.weapon.type);
    }

    @Test
    public void fourteenPickupsFillTheBarAndTheUltimateKillsTheEnemies() {
        GameScreen screen = startRun(200);
        Character player = screen.player;
        Enemy enemy = new Enemy(Enemy.ENEMY_KNIFE, 1000, 300, Enemy.INLINE, 0);
        screen.enemies.add(enemy);
        driver.run(100, 1);
        // Fourteen PICKUP shots on the player fill the bar, and ultimateMode must stay off until
        // the last one lands.
        for (int i = 0; i < 14; i++) {
            assertFalse(GameScreen.ultimateMode);
            screen.shots.add(new Projectile(0, 0, Projectile.PICKUP, player.getX() + 10, player.getY() + 10));
            driver.step(1);
        }
        assertTrue(GameScreen.ultimateMode);

        // One touch on the ultimate button fires it: the mode ends because the ultimate resets the
        // bar, and the enemy dies.
        driver.touch(MotionEvent.ACTION_DOWN, screen.ultimateButton.x, screen.ultimateButton.y);
        driver.step(1);
        assertFalse(GameScreen.ultimateMode);
        assertTrue(enemy.getHealth() < 1);
        assertEquals(Weapon.MONKEY, player.weapon.type);
    }

    @Test
    public void backPausesATouchResumesAndBackTwiceEndsTheRun() {
        GameScreen screen = startRun(200);
        // isPlaying reports the music's state through GameDriver.
        assertTrue(isPlaying(Assets.gameMusic));

        // Back pauses the run and the music, and a tap at (640, 300) resumes both.
        game.onBackPressed();
        assertEquals(GameScreen.GameState.Paused, screen.state);
        assertFalse(isPlaying(Assets.gameMusic));
        driver.tap(640, 300);
        assertEquals(GameScreen.GameState.Running, screen.state);
        assertTrue(isPlaying(Assets.gameMusic));

        // The first back pauses again, and the second ends the run.
        game.onBackPressed();
        game.onBackPressed();
        assertEquals(GameScreen.GameState.GameOver, screen.state);
    }

    @Test
    public void theActivitysPauseAndResumeReachTheScreen() {
        GameScreen screen = startRun(200);
        // Pausing and resuming the activity through its controller must reach the screen by way of
        // AndroidGame.onPause and onResume.
        driver.controller.pause();
        assertEquals(GameScreen.GameState.Paused, screen.state);
        assertFalse(isPlaying(Assets.gameMusic));

        driver.controller.resume();
        assertEquals(GameScreen.GameState.Running, screen.state);
        assertTrue(isPlaying(Assets.gameMusic));
    }
}
