/*
 * Tests weapons, upgrades and effects without a screen: fire builds a fresh Weapon and calls
 * createShot with four lists owned by the test (enemy bullets, player bullets, effects and
 * enemies), which it fills. Some weapons also read or change GameScreen statics (shotStreak,
 * ultimateMode, beginCountdown, ultimateBar), so the tests set those before firing.
 * Character.createShot is driven the same way to count how long an upgrade lasts.
 */
package com.dalravio.steven.dalravio.burpgame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeaponTest extends BurpGameTestBase {
    ArrayList<Projectile> bullets = new ArrayList<>();
    ArrayList<Projectile> myBullets = new ArrayList<>();
    ArrayList<Effect> effects = new ArrayList<>();
    /**
     * Not cleared by fire, so enemies added in a test stay for each later shot in that test.
     */
    ArrayList<Enemy> enemies = new ArrayList<>();

    private void fire(int type) {
        bullets.clear();
        myBullets.clear();
        effects.clear();
        // Fires from (300, 400); an own-weapon shot is at x 308 after one update of 1, that is 8
        // units to the right.
        new Weapon(type).createShot(-8, 300, 400, bullets, myBullets, effects, enemies);
    }

    @Test
    public void eachCharactersOwnWeaponFiresItsShotRightwards() {
        int[][] weaponShots = {{Weapon.MONKEY, Projectile.SHOT_BURP}, {Weapon.ROBODOGE, Projectile.SHOT_PLASMA},
                {Weapon.BUTT, Projectile.SHOT_POOP}};
        for (int[] weaponShot : weaponShots) {
            fire(weaponShot[0]);
            assertEquals(1, myBullets.size());
            assertEquals(weaponShot[1], myBullets.get(0).type);
            myBullets.get(0).update(1);
            assertEquals(308, myBullets.get(0).getX(), 0);
        }
        // None of the three own weapons puts anything into the enemy bullet list.
        assertTrue(bullets.isEmpty());
    }

    @Test
    public void theUpgradesFireFastShotsAFannedSprayAndABomb() {
        // The streak starts at 0 and has reached 3 after the fast, spray and bomb shots.
        GameScreen.shotStreak = 0;
        fire(Weapon.FASTER);
        assertEquals(Projectile.SHOT_PLAYER_FAST, myBullets.get(0).type);
        assertEquals(300, myBullets.get(0).getPower());

        fire(Weapon.SPRAY);
        assertEquals(5, myBullets.size());
        for (Projectile shot : myBullets)
            assertEquals(Projectile.SHOT_PLAYER_UPGRADE, shot.type);
        // The first and last of the five spray shots differ in vertical speed, which fans them
        // out.
        assertNotEquals(myBullets.get(0).speedY, myBullets.get(4).speedY, 0);

        // Two enemies, at (900, 200) and (1100, 500); the bomb makes a screen flash and one BLANK
        // shot per enemy that overlaps it, in list order.
        enemies.add(new Enemy(Enemy.ENEMY_SPOON, 900, 200, Enemy.INLINE, 0));
        enemies.add(new Enemy(Enemy.ENEMY_KNIFE, 1100, 500, Enemy.INLINE, 0));
        fire(Weapon.BOMB);
        assertEquals(Effect.SCREEN_FLASH, effects.get(0).type);
        assertEquals(2, myBullets.size());
        for (int i = 0; i < 2; i++) {
            Enemy enemy = enemies.get(i);
            Projectile shot = myBullets.get(i);
            assertEquals(Projectile.BLANK, shot.type);
            assertTrue(enemy.isInBounds((int) shot.getX(), (int) shot.getY(), shot.getWidth(), shot.getHeight()));
        }
        assertEquals(3, GameScreen.shotStreak);
    }

    @Test
    public void eachUltimateShowsItsEffectHitsEveryEnemyAndEmptiesTheBar() {
        // One fork enemy stays for all three ultimates, so each has a target.
        enemies.add(new Enemy(Enemy.ENEMY_FORK, 900, 200, Enemy.INLINE, 0));
        int[][] ultimates = {{Weapon.MONKEY_ULTIMATE, Effect.MONKEY_ULTIMATE, Projectile.SHOT_MONKEY_ULTIMATE},
                {Weapon.ROBODOGE_ULTIMATE, Effect.ROBODOGE_ULTIMATE, Projectile.ULTIMATE},
                {Weapon.BUTT_ULTIMATE, Effect.BUTT_ULTIMATE, Projectile.BUTT_BLANK}};
        for (int[] ultimate : ultimates) {
            // Fourteen increments are enough to fill the bar and switch ultimateMode on.
            for (int i = 0; i < 14; i++)
                GameScreen.ultimateBar.increment();
            assertTrue(GameScreen.ultimateMode);
            // Reset to false, so a true after firing shows that the ultimate started the
            // countdown.
            GameScreen.beginCountdown = false;

            fire(ultimate[0]);
            assertEquals(ultimate[1], effects.get(0).type);
            assertEquals(ultimate[2], myBullets.get(0).type);
            assertEquals(1000, myBullets.get(0).getPower());
            assertFalse(GameScreen.ultimateMode);
            assertTrue(GameScreen.beginCountdown);
        }
    }

    @Test
    public void upgradesLastTheirNumberOfShots() {
        // Each pair is an upgrade and the number of shots it lasts; spray, for example, stays
        // powered up for shots 1 to 14 and ends on the 15th.
        int[][] upgradeShots = {{Projectile.UPGRADE_FASTER, 5}, {Projectile.UPGRADE_SPRAY, 15},
                {Projectile.UPGRADE_BOMB, 1}, {Projectile.ULTIMATE, 1}};
        // Character types 0 to 2, each of which must return to its own weapon once each upgrade is
        // spent.
        for (int type = 0; type < 3; type++) {
            Character player = new Character(type);
            int own = player.weapon.type;
            for (int[] upgrade : upgradeShots) {
                player.doUpgrade(upgrade[0]);
                for (int shot = 1; shot < upgrade[1]; shot++) {
                    player.createShot(bullets, myBullets, effects, enemies);
                    assertTrue(player.isPoweredUp());
                }
                player.createShot(bullets, myBullets, effects, enemies);
                assertFalse(player.isPoweredUp());
                assertEquals(own, player.weapon.type);
            }
        }
    }

    @Test
    public void anEffectIsDoneOnceItsFramesHavePassed() {
        // A screen flash is still running after six updates of 1 and is done after the seventh.
        Effect flash = new Effect(false, 0, 0, Effect.SCREEN_FLASH, null);
        for (int i = 0; i < 6; i++)
            flash.update(1);
        assertFalse(flash.isDone());
        flash.update(1);
        assertTrue(flash.isDone());
    }
}
