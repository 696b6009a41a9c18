/*
 * Runs one opponent or helper: the constructor picks sprites, health, points, reload time and
 * speed from the type code and scales them by difficulty. After that, update is called each frame
 * with the shared projectile list and the player. Update moves the enemy, with helpers
 * accelerating rightward and the others drifting left, blinks it during spawn invincibility, plays
 * the spinning death fall, and adds shots to the list through createShot when the reload countdown
 * runs out. The monkey, robodoge and butt types also chase the player's height and follow the
 * inherited flying or falling arc, while utensils are held between y 50 and 720. Paint draws
 * whichever sprite is current.
 */
package com.dalravio.steven.dalravio.burpgame;

import android.graphics.Matrix;

import com.dalravio.steven.dalravio.framework.Graphics;
import com.dalravio.steven.dalravio.framework.Image;

import java.util.ArrayList;
import java.util.Random;

public class Enemy extends Character
{
    /**
     * Type codes passed as enemyType; they also set the upgrade odds, since the constructor's roll
     * is compared against (type + 1) times a step.
     */
    public static final int ENEMY_SPOON = 0;
    public static final int ENEMY_FORK = 1;
    public static final int ENEMY_KNIFE = 2;
    public static final int ENEMY_SPORK = 3;
    public static final int ENEMY_MONKEY = 4;
    public static final int ENEMY_ROBODOGE = 5;
    public static final int ENEMY_BUTT = 6;
    public static final int HELPER_SPOON = 7;
    public static final int HELPER_FORK = 8;
    public static final int HELPER_KNIFE = 9;
    /**
     * Placement codes for the constructor's position argument, relative to ypos.
     */
    public static final int BELOW = 1;
    public static final int ABOVE = 0;
    public static final int INLINE = 2;

    private Matrix matrix;
    private Image sprite, shootSprite;
    private boolean remove = false;
    /**
     * shootCountdown is the wait before the next shot (60 before the first), shootCountdownHolder
     * is the reload interval it is reset to, and shootAnimCountdown is how long the shooting
     * sprite stays up after a shot.
     */
    private float shootCountdown = 60, shootCountdownHolder = 60, shootAnimCountdown = 20;
    private float moveCountdown = 200;
    private boolean useShootSprite = false;
    /**
     * Exclusive bound of the random vertical offset for ABOVE and BELOW spawns; it is shared by
     * all enemies and must stay positive, because Random.nextInt throws otherwise.
     */
    public static int spacer = 200;
    public static final Random random = new Random();
    /**
     * Time units between checks of the player's height for the chasing types.
     */
    private int updateRate = 30;
    private int points;
    private float updateCounter = 0;
    private boolean upgrades;
    /**
     * Leftward speed per time unit used by update; it is derived from speedX and can be replaced
     * by setSpeedX, while shots and helper motion keep using speedX.
     */
    private float mySpeed;
    boolean moveUp = false;
    /**
     * Spork shots alternate between top and bottom, and toggle records which comes next.
     */
    boolean toggle = false;
    float weight;
    boolean accelerate = false;
    /**
     * Helper time base in hundreds of time units; it starts at 1, so a helper begins at 20 + 3 *
     * speedX.
     */
    float t2 = 1;
    /**
     * Sign of the utensil death spin; a negative setSpeedY sets it to -1.
     */
    int deathDirection = 1;
    int speedY = 0;
    float speedX = 7;

    int type;

    /**
     * The enemy spawns invincible for 190 time units. enemyType must be one of the ten constants,
     * because sprite, which the size lookup at the end needs, is set only in those cases. A
     * difficulty outside 0–3 keeps the base stats.
     */
    public Enemy(int enemyType, int xpos, int ypos, int position, int difficulty)
    {
        super(MONKEYBOY);
        int offset = random.nextInt(spacer);
        invincible = true;
        invincibleCountdown = 190;
        type = enemyType;
        x = xpos;
        // ABOVE and BELOW shift ypos by 0 to spacer - 1, INLINE uses ypos as is, and any other
        // value leaves y as inherited.
        switch (position)
        {
            case ABOVE:
                y = ypos - offset;
                break;
            case BELOW:
                y = ypos + offset;
                break;
            case INLINE:
                y = ypos;
                break;
        }
        switch (type)
        {
            case ENEMY_SPOON:
            {
                health = 100;
                speedY = 0;
                points = 2;
                sprite = Assets.spoon;
                shootSprite = Assets.spoonShooting;
                shootCountdownHolder = 120;
                shooting = true;
                weight = 1.25f;
                break;
            }
            case ENEMY_FORK:
            {
                health = 200;
                speedY = 0;
                points = 5;
                sprite = Assets.fork;
                shootSprite = Assets.forkShooting;
                shootCountdownHolder = 90;
                shooting = true;
                weight = 1.4f;
                break;
            }
            case ENEMY_KNIFE:
            {
                health = 300;
                speedY = 0;
                points = 20;
                sprite = Assets.knife;
                shootSprite = Assets.knifeShooting;
                shootCountdownHolder = 60;
                speedX = 4;
                shooting = true;
                weight = 1.7f;
                break;
            }
            case ENEMY_SPORK:
                health = 500;
                speedY = 0;
                points = 70;
                sprite = Assets.spork;
                shootSprite = Assets.sporkShooting;
                shootCountdownHolder = 60;
                speedX = 3;
                shooting = true;
                weight = 2;
                break;
            // The three character types have speedX 0, start at x 1080 on the right, and keep the
            // inherited vertical speed.
            case ENEMY_MONKEY:
                health = 300;
                sprite = Assets.characterMonkeyReverse;
                shootSprite = Assets.characterMonkeyShootingReverse;
                shootCountdownHolder = 80;
                speedX = 0;
                x = 1080;
                shooting = true;
                break;
            case ENEMY_ROBODOGE:
                health = 300;
                sprite = Assets.characterRobodogeReverse;
                shootSprite = Assets.characterRobodogeShootingReverse;
                shootCountdownHolder = 80;
                speedX = 0;
                x = 1080;
                shooting = true;
                break;
            case ENEMY_BUTT:
                health = 300;
                sprite = Assets.characterButtReverse;
                shootSprite = Assets.characterButtShootingReverse;
                shootCountdownHolder = 80;
                speedX = 0;
                x = 1080;
                shooting = true;
                break;
            // Helpers end with shooting false and accelerate true, so update places them by t2
            // instead of drifting; sprite and shootSprite are the same image.
            case HELPER_SPOON:
                health = 100;
                speedY = 0;
                points = 2;
                sprite = Assets.spoonShootingReverse;
                shootSprite = Assets.spoonShootingReverse;
                shootCountdownHolder = 120;
                shooting = true;
                accelerate = true;
                shooting = false;
                break;
            case HELPER_FORK:
                health = 100;
                speedY = 0;
                points = 2;
                sprite = Assets.forkShootingReverse;
                shootSprite = Assets.forkShootingReverse;
                shootCountdownHolder = 120;
                shooting = true;
                accelerate = true;
                shooting = false;
                break;
            case HELPER_KNIFE:
                health = 100;
                speedY = 0;
                points = 2;
                sprite = Assets.knifeShootingReverse;
                shootSprite = Assets.knifeShootingReverse;
                shootCountdownHolder = 120;
                shooting = true;
                accelerate = true;
                shooting = false;
                break;
        }
        // Upgrade odds come from a roll in 0–799 against (type + 1) times 150, 200, 200 or 300.
        // For example, a fork (type 1) on difficulty 0 gets 300 in 800, and the character types on
        // difficulty 3 always get an upgrade. The compound assignments truncate the int points: a
        // fork's 5 becomes 2 on difficulty 0 and 7 on difficulty 2.
        switch (difficulty)
        {
            case 0:
            {
                if (random.nextInt(800) < (type + 1) * 150) {
                    upgrades = true;
                }
                // Easy: 15% slower, first shot after 120, reload tripled.
                speedX *= 0.85;
                shootCountdown *= 2;
                points *= 0.5;
                shootCountdownHolder *= 3;
                break;
            }
            case 1:
            {
                if (random.nextInt(800) < (type + 1) * 200) {
                    upgrades = true;
                }
                break;
            }
            case 2:
            {
                if (random.nextInt(800) < (type + 1) * 200) {
                    upgrades = true;
                }
                speedX *= 1.3;
                points *= 1.5;
                shootCountdown *= 0.8;
                break;
            }
            case 3:
            {
                if (random.nextInt(800) < (type + 1) * 300) {
                    upgrades = true;
                }
                // Hard: 60% faster with the reload cut to 60%, but sporks keep the normal
                // first-shot delay.
                speedX *= 1.6;
                if (type != ENEMY_SPORK) {
                    shootCountdown *= 0.8;
                }
                shootCountdownHolder *= 0.6;
                points *= 2.5;
                break;
            }
            default:
        }
        // A spoon on difficulty 1 drifts 7 / 1.8 ≈ 3.9 per time unit.
        mySpeed = speedX / 1.8f;

        // The size comes from the normal sprite, not the shooting one.
        width = sprite.getWidth();
        height = sprite.getHeight();
    }
    /**
     * deltaTime feeds every countdown and both arcs, projectiles receives new shots, and player is
     * only read for its y.
     */
    public void update(float deltaTime, ArrayList<Projectile> projectiles, Character player)
    {
        t2 += deltaTime / 100.0;
        // With speedX 7 the helper starts at x 41 and reaches 356 once t2 is 2, after 100 time
        // units.
        if(accelerate){
            // helpers speed up rightwards from the left edge
            x = 20 + speedX * 3 * (t2 * t2 * t2 * t2);
        } else {
            x-=(deltaTime*(mySpeed));
        }
        // Marked for removal once fully past the left edge, past x 1280 after invincibility ends
        // (so a spawn off the right side survives), or below y 800.
        if(x + width < 0 || ((x > 1280) && !invincible) || y > 800){
            remove = true;
        }
        // Chasing types compare their y with 50 above the player's y every updateRate time units,
        // and keep calling moveUp each frame while they are lower than that.
        if(type == ENEMY_BUTT || type ==  ENEMY_ROBODOGE || type == ENEMY_MONKEY) {
            updateCounter += deltaTime;
            if (updateCounter > updateRate) {
                updateCounter = 0;
                if (y > player.getY() - 50) {
                    moveUp = true;
                } else {
                    stopMovingVertical();
                    moveUp = false;
                }
            }
            if (moveUp) {
                moveUp();
            }
            if (animateDeath)
            {
                // rotation 0 marks the first death frame: the arc time restarts, and position
                // becomes 800 - y so the formula below starts exactly at the current y.
                if (rotation == 0)
                {
                    t = 0;
                    if (BurpGame.soundEnabled) { Assets.playerDeath.play(0.5f); }
                    position = 800 - y;
                }

                // The spin is 10 degrees per frame, so the fall lasts 72 frames before the death
                // flag clears.
                if ((rotation < 720) && (rotation > -720)){
                    rotation += 10;
                    t += deltaTime;
                    y = 800 - (int)((.5 * gravity * t * t) + (velocity * t) + position);
                } else {
                    rotation = 0;
                    animateDeath = false;
                }
            }

            else if (flying)
            {
                t += deltaTime;
                y = 800 - (int)((.5 *  acceleration * t * t) + (velocity * t) + position);
                currentVelocity = (acceleration*t) + velocity;
                // Hitting the top restarts the arc at y 50; position 750 matches that, since y =
                // 800 - position at t 0.
                if (y < 0)
                {
                    y = 50;
                    velocity = 0;
                    position = 750;
                }
            } else if (!stopped)
            {
                t += deltaTime;
                y = 800 - (int)((.5 *  gravity * t * t) + (velocity * t) + position);
                currentVelocity = (gravity*t) + velocity;
                // Landing clamps y to 700 and stops the arc; position 100 keeps the formula
                // consistent with y 700.
                if (y > 700)
                {
                    y = 700;
                    stopped = true;
                    velocity = 0;
                    position = 100;
                }
            }
            // While invincible, the countdown falls by deltaTime and the sprite is hidden whenever
            // the countdown mod 30 exceeds 15, which makes it blink; below zero it ends and the
            // countdown is reset to 130.
            if (invincible) {
                invincibleCountdown -= deltaTime;
                if ((invincibleCountdown % 30) > 15){
                    drawable = false;
                }
                else {
                    drawable = true;
                }
                if(invincibleCountdown < 0){
                    invincible = false;
                    invincibleCountdown = 130;
                }
            }

            if (invincible) {
                invincibleCountdown -= deltaTime;
                if ((invincibleCountdown % 30) > 15){
                    drawable = false;
                }
                else {
                    drawable = true;
                }
                if(invincibleCountdown < 0){
                    invincible = false;
                    invincibleCountdown = 130;
                }
            }

            // When the countdown drops below zero, a shot fires and the countdown reloads from
            // shootCountdownHolder; for example, a spoon on difficulty 1 fires every 120 time
            // units after a first wait of 60.
            if(shooting){
                shootCountdown -= deltaTime;
                if(shootCountdown < 0){
                    shootCountdown = shootCountdownHolder;
                    useShootSprite = true;
                    createShot(projectiles);
                }
            }
            // The shooting sprite is shown for 20 time units after each shot.
            if(useShootSprite){
                shootAnimCountdown -= deltaTime;
                if(shootAnimCountdown < 0){
                    useShootSprite = false;
                    shootAnimCountdown = 20;
                }
            }
        }
        else {
            if (!animateDeath)
            {
                // Utensils move by speedY only inside the 50–720 band; at either edge they are
                // clamped and moveDown or moveUp is called.
                if (y > 49 && y < 721) {
                    y += (speedY * deltaTime);
                }
                if (y < 50)
                {
                    y = 50;
                    moveDown();
                }
                else if (y > 720)
                {
                    y = 720;
                    moveUp();
                }
            }

            else {
                // A dying utensil stops shooting and spins 7 degrees per frame in deathDirection,
                // for 103 frames, while it falls along the gravity arc.
                shooting = false;
                if (rotation == 0)
                {
                    t = 0;
                    if (BurpGame.soundEnabled) { Assets.playerDeath.play(0.5f); }
                    position = 800 - y;
                }

                if ((rotation < 720) && (rotation > -720)){
                    rotation += (deathDirection*7);
                    t += deltaTime;
                    y = 800 - (int)((.5 * gravity * t * t) + (velocity * t) + position);
                } else {
                    rotation = 0;
                    animateDeath = false;
                }
            }

            if (invincible) {
                invincibleCountdown -= deltaTime;
                if ((invincibleCountdown % 30) > 15){
                    drawable = false;
                }
                else {
                    drawable = true;
                }
                if(invincibleCountdown < 0){
                    invincible = false;
                    invincibleCountdown = 130;
                }
            }
            if (invincible) {
                invincibleCountdown -= deltaTime;
                if ((invincibleCountdown % 30) > 15){
                    drawable = false;
                }
                else {
                    drawable = true;
                }
                if(invincibleCountdown < 0){
                    invincible = false;
                    invincibleCountdown = 130;
                }
            }

            if(shooting){
                shootCountdown -= deltaTime;
                if(shootCountdown < 0){
                    shootCountdown = shootCountdownHolder;
                    useShootSprite = true;
                    createShot(projectiles);
                }
            }
            if(useShootSprite){
                shootAnimCountdown -= deltaTime;
                if(shootAnimCountdown < 0){
                    useShootSprite = false;
                    shootAnimCountdown = 20;
                }
            }
        }
    }

    @Override
    public void fire(){
        shooting = true;
    }
    public boolean hasUpgrade(){
        return upgrades;
    }

    @Override
    public void stopFire(){
        shooting = false;
        shootCountdown = 60;
    }

    /**
     * The shot spawns at the enemy's position. Utensil shots travel at speedX + 3 (a spork on
     * difficulty 1 fires at 6), character shots at a fixed 5, and each shot increments
     * GameScreen.prjCount.
     */
    public void createShot(ArrayList<Projectile> projectiles){
        int shotX, shotY;
        double shotSpeed;
        if(type == ENEMY_SPORK) {
            // Sporks alternate a shot 60 above y with one at the bottom edge, y + height.
            if (toggle) {
                shotSpeed = speedX + 3;
                shotX = (int)x + 20;
                shotY = (int)y-60;
                projectiles.add(new Projectile(shotSpeed, 0, Projectile.SHOT_SMALL, shotX, shotY));
                toggle = false;
            } else {
                shotSpeed = speedX + 3;
                shotX = (int)x + 20;
                shotY = (int)y;
                shotY += height;
                projectiles.add(new Projectile(shotSpeed, 0, Projectile.SHOT_SMALL, shotX, shotY));
                toggle = true;
            }
        }
        else if(type == ENEMY_BUTT){
            shotX = (int)x;
            shotY = (int)y;
            projectiles.add(new Projectile(5, 0, Projectile.SHOT_POOP, shotX, shotY));
        }
        else if(type == ENEMY_ROBODOGE){
            shotX = (int)x;
            shotY = (int)y;
            projectiles.add(new Projectile(5, 0, Projectile.SHOT_PLASMA_REVERSE, shotX, shotY));
        }
        else if(type == ENEMY_MONKEY){
            shotX = (int)x;
            shotY = (int)y;
            projectiles.add(new Projectile(5, 0, Projectile.SHOT_BURP_REVERSE, shotX, shotY));
        }
        else {
            shotSpeed = speedX + 3;
            shotX = (int)x;
            shotY = (int)y;
            shotY += 25;
            projectiles.add(new Projectile(shotSpeed, 0, Projectile.SHOT_SMALL, shotX, shotY));
        }
        GameScreen.prjCount++;
        if (BurpGame.soundEnabled) { Assets.enemyShoot.play(0.2f); }
    }

    /**
     * Only an enemy that won the constructor's upgrade roll drops something; the projectile type
     * is a random 2, 3 or 4, placed 50 below y.
     */
    public void createUpgrade(ArrayList<Projectile> projectiles){
        if(upgrades) {
            int shotX, shotY;
            double shotSpeed;
            int upgradeType = random.nextInt(3) + 2;
            shotSpeed = 5;
            shotX = (int) x;
            shotY = (int) y;
            shotY += 50;
            projectiles.add(new Projectile(shotSpeed, 0, upgradeType, shotX, shotY));
            GameScreen.prjCount++;
            if (BurpGame.soundEnabled) { Assets.newPowerup.play(0.3f); }
        }
    }

    @Override
    public void setSpeedX(int speed){
        mySpeed = speed;
    }

    public void setSpeedY(int speed){
        // velocity is the initial vertical speed of the death arc. A negative value flips the spin for
        // good, since deathDirection is never set back.
        velocity = speed;
        if(velocity < 0){
            deathDirection = -1;
        }
    }

    /**
     * True once update has found the enemy outside the playfield.
     */
    public boolean isRemovable(){
        return remove;
    }

    @Override
    public int getX(){
        return (int)x;
    }
    @Override
    public int getY(){
        return (int)y;
    }

    /**
     * Adds the points to the global score on every call, so each call counts again.
     */
    public int score(){
        GameScreen.score += points;
        return points;
    }

    @Override
    public void paint(Graphics g) {
        // drawable is cleared during the invincibility blink, which hides the enemy on those
        // frames.
        if(drawable){
            // Utensils are drawn without tilt, using rotation only while dying.
            if(type != ENEMY_BUTT && type != ENEMY_ROBODOGE && type != ENEMY_MONKEY) {
                if (animateDeath) {
                    g.drawImage(sprite, (int) x, (int) y, rotation);
                } else if (useShootSprite) {
                    g.drawImage(shootSprite, (int) x, (int) y);
                } else {
                    g.drawImage(sprite, (int) x, (int) y);
                }
            }
            else {
                // Tilt follows vertical speed but only updates while currentVelocity * 2 is below 20. Otherwise
                // the previous tilt is kept.
                if(((float)currentVelocity*2) < 20) {
                    tilt = (float) currentVelocity * 2;
                }
                if (animateDeath) {
                    g.drawImage(sprite, (int) x, (int) y, rotation);
                } else if (useShootSprite) {
                    g.drawImage(shootSprite, (int) x, (int) y, tilt);
                } else {
                    g.drawImage(sprite, (int) x, (int) y, tilt);
                }
            }

        }
    }
}
