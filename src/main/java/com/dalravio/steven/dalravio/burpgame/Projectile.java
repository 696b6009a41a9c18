/*
 * Models one moving object in play, either a shot or a collectible upgrade, whose type code fixes
 * its sprite, its damage power and whether it counts as an upgrade. update moves it by its speed
 * times deltaTime and flags it once it leaves the 1280x800 area; the owner polls removable() to
 * drop it. doUpgrade applies a collected item to GameScreen's static counters and score, and
 * compareTo lets projectiles be sorted by x, largest first.
 */
package com.dalravio.steven.dalravio.burpgame;

import com.dalravio.steven.dalravio.framework.Graphics;
import com.dalravio.steven.dalravio.framework.Image;

public class Projectile implements Comparable{
    int id;
    int type;
    /**
     * Default damage of 100; the constructor sets 300 for fast player shots, 1000 for ultimates
     * and blanks, and 0 for upgrades and pickups.
     */
    int power = 100;
    float x;
    float y;
    double speedX;
    double speedY;
    /**
     * Set by update or remove(); taking the object out of play is left to whoever holds it.
     */
    boolean remove = false;
    boolean isUpgrade = false;

    /**
     * Type codes 0 to 15, each handled by a case in the constructor's switch.
     */
    public static final int SHOT_SMALL = 0;
    public static final int SHOT_BURP = 1;
    public static final int UPGRADE_FASTER = 2;
    public static final int UPGRADE_SPRAY = 3;
    public static final int UPGRADE_BOMB = 4;
    public static final int SHOT_PLAYER_UPGRADE = 5;
    public static final int SHOT_PLAYER_FAST= 6;
    public static final int SHOT_PLASMA = 7;
    public static final int SHOT_POOP = 8;
    public static final int SHOT_PLASMA_REVERSE = 9;
    public static final int SHOT_BURP_REVERSE = 10;
    public static final int PICKUP = 11;
    public static final int ULTIMATE = 12;
    public static final int SHOT_MONKEY_ULTIMATE = 13;
    public static final int BLANK = 14;
    public static final int BUTT_BLANK = 15;
    private Image sprite;
    int width,height;

    /**
     * Upgrade types force speedX to 2 and pickups to 4, ignoring xSpeed.
     */
    public Projectile(double xSpeed, double ySpeed, int newType, int startX, int startY) {
        speedX = xSpeed;
        speedY = ySpeed;
        type = newType;
        x=startX;
        y=startY;

        //set characteristics based on type
        switch (type) {

            case SHOT_SMALL:
                sprite = Assets.shot;
                break;
            case SHOT_BURP:
                sprite = Assets.shotBurp;
                break;
            case UPGRADE_FASTER:
                power = 0;
                isUpgrade=true;
                // Upgrades drift at a fixed 2 and pickups at 4, whatever xSpeed was passed.
                speedX = 2;
                sprite = Assets.upgradeFaster;
                break;
            case UPGRADE_SPRAY:
                power = 0;
                isUpgrade=true;
                speedX = 2;
                sprite = Assets.upgradeSpray;
                break;
            case UPGRADE_BOMB:
                power = 0;
                isUpgrade=true;
                speedX = 2;
                sprite = Assets.upgradeBomb;
                break;
            case SHOT_PLAYER_UPGRADE:
                sprite = Assets.shotPlayerUpgrade;
                break;
            case SHOT_PLAYER_FAST:
                sprite = Assets.shotPlayerFast;
                power = 300;
                break;
            case SHOT_PLASMA:
                sprite = Assets.shotPlasma;
                break;
            case SHOT_POOP:
                sprite = Assets.shotPoop;
                break;
            case SHOT_PLASMA_REVERSE:
                sprite = Assets.shotPlasmaReverse;
                break;
            case SHOT_BURP_REVERSE:
                sprite = Assets.shotBurpReverse;
                break;
            case PICKUP:
                power = 0;
                isUpgrade=true;
                speedX = 4;
                sprite = Assets.pickup;
                break;
            case ULTIMATE:
                power = 1000;
                isUpgrade = false;
                sprite = Assets.shotBurp;
                break;
            case SHOT_MONKEY_ULTIMATE:
                power = 1000;
                isUpgrade = false;
                sprite = Assets.shotMonkeyUltimate;
                break;
            case BLANK:
                power = 1000;
                isUpgrade = false;
                sprite = Assets.blank;
                break;
            case BUTT_BLANK:
                power = 1000;
                isUpgrade = false;
                sprite = Assets.blank;
                break;
        }

        // The size comes from the chosen sprite and is used by update's off-screen test and by the
        // centring in paint.
        width = sprite.getWidth();
        height = sprite.getHeight();
    }

    /**
     * Speeds are subtracted, so a positive speedX moves left: with speedX 2 and deltaTime 1.5, x
     * drops by 3. The object is flagged once it is fully past the left or top edge, or once x
     * passes 1280 or y passes 800.
     */
    public void update(float deltaTime) {
        x-= (deltaTime*speedX);
        if (x + width < 0 || x > 1280) {
            remove=true;
        }

        y-= (deltaTime*speedY);
        if (y + height < 0 || y > 800) {
            remove=true;
        }
    }
    public void paint(Graphics g) {
    //draw itself
        if (isUpgrade && type != PICKUP) {
            g.drawImage(Assets.upgrade,(int)x-(Assets.upgrade.getWidth()/2), (int)y-(Assets.upgrade.getHeight()/2));
            g.drawImage(sprite, (int) x-(width /2), (int) y-(height /2));
        } else {
            g.drawImage(sprite, (int) x, (int) y);
        }
    }

    public int getId() {
        return id;
    }
    public int getWidth() {
        return width;
    }
    public int getHeight() {
        return height;
    }
    public void remove() {
        remove = true;
    }

    public void doUpgrade( Character character) {
            // Does nothing for shots. A collected item always bumps powerupCount; with sound
            // enabled, upgrades play poweredUp and pickups play bitSound at lower volume.
            if (isUpgrade) {
                if (BurpGame.soundEnabled && type != PICKUP) {
                    Assets.poweredUp.play(.30f);
                } else if (BurpGame.soundEnabled) {
                    Assets.bitSound.play(.2f);
                }
                    GameScreen.powerupCount++;
                // Each of the three upgrades scores 5 and raises its own counter; a pickup scores
                // 1 and feeds the ultimate bar.
                switch (type) {
                    case UPGRADE_SPRAY:
                        GameScreen.score+=5;
                        GameScreen.sprayCount++;
                        break;
                    case UPGRADE_BOMB:
                        GameScreen.score+=5;
                        GameScreen.bombCount++;
                        break;
                    case UPGRADE_FASTER:
                        GameScreen.score+=5;
                        GameScreen.fasterCount++;
                        break;
                    case PICKUP:
                        GameScreen.score+=1;
                        GameScreen.ultimateBits++;
                        GameScreen.ultimateBar.increment();
                        break;
                }
            }
    }

    public boolean removable() {
        return remove;
    }

    public float getX(){
        return x;
    }
    public float getY(){
        return y;
    }

    public int getPower() {
        return power;
    }

    public boolean isUpgrade() {
        return isUpgrade;
    }

    @Override  //for sorting by x position, descending
    public int compareTo(Object another) {
        // Negating the Float comparison reverses the order: x 300 against x 100 gives 1, which
        // becomes -1, so 300 sorts first. The argument must be a Projectile or the cast throws.
        return Float.valueOf(x).compareTo(Float.valueOf(((Projectile)another).x)) * -1;
    }


}
