/*
 * Player character whose vertical position follows y = 800 - (a/2·t² + v·t + position), where
 * position is the height above y=800 at t=0 and a switches between thrust and gravity. update runs
 * once per frame and advances movement, invincibility blinking, the firing cooldown and the death
 * spin. Input methods only flip flags and restart the motion formula. Firing goes through a
 * Weapon; power-ups swap its type for a set number of shots and then restore the character's own
 * weapon. It shares static state with GameScreen.currentMode and with BurpGame's vibrator and
 * sound flag.
 */
package com.dalravio.steven.dalravio.burpgame;

import com.dalravio.steven.dalravio.framework.Graphics;
import com.dalravio.steven.dalravio.framework.Image;

import java.util.ArrayList;
import java.util.Random;

public class Character {

    /**
     * Character kinds; each one selects its own sprites and base weapon.
     */
    public static final int MONKEYBOY =0;
    public static final int BUTT=1;
    public static final int ROBODOGE =2;

    int type = 0;


    float x=200;
    float y=700;
    float rotation = 0;

    private int speedY = 0;
    private int speedX = 0;
    float tilt = 0;

    int health = 300;
    /**
     * Passed to Weapon.createShot on each shot; modifyShootingSpeed replaces it.
     */
    private int shootingSpeed = -8;
    private float shootCountdown = 0;
    /**
     * Shots left before a power-up ends.
     */
    private int powerUpCount = 0;

    boolean invincible = false;
    boolean drawable = true;

    /**
     * Invincibility length in deltaTime units: 5*26 = 130.
     */
    float invincibleCountdown = 5*26.0f;

    double velocity = 0;
    double currentVelocity = 0;
    /**
     * Starts at 0.4; moveUp sets 0.25 and stopMovingVertical sets it to gravity.
     */
    double acceleration = .4;
    double gravity = -.25;
    float t = 0;

    /**
     * launchable lets only the first moveUp of a press reset the start height and clock; stopped
     * is set while resting on the floor at y=700.
     */
    boolean flying = false;
    boolean launchable = true;
    boolean stopped = true;
    boolean shooting = false;
    boolean poweredUp = false;
    boolean animateDeath = false;

    double position;

    Weapon weapon;

    Image sprite;
    Image spriteShooting;


    public static final Random random =new Random();

    int width;
    int height;

    /**
     * Any type other than BUTT or ROBODOGE falls back to the monkey, with its weapon.
     */
    public Character(int i){

        type = i;


        if(i==BUTT){
            weapon = new Weapon(Weapon.BUTT);
            sprite = Assets.characterButt;
            type =BUTT;
            spriteShooting = Assets.characterButtShooting;
        }else if(i == ROBODOGE){
            weapon = new Weapon(Weapon.ROBODOGE);
            sprite = Assets.characterRobodoge;
            type =ROBODOGE;
            spriteShooting = Assets.characterRobodogeShooting;
        }else{
            weapon = new Weapon(Weapon.MONKEY);
            sprite = Assets.characterMonkey;
            type =MONKEYBOY;
            spriteShooting = Assets.characterMonkeyShooting;
        }

        // Size is taken from the normal sprite and used for collisions and the shot origin.
        width = sprite.getWidth();
        height = sprite.getHeight();

    }

    public void update(float deltaTime, ArrayList<Projectile> bullets, ArrayList<Projectile> myBullets, ArrayList<Effect> effects, ArrayList<Enemy> enemies){

        if(animateDeath) {
            // A rotation of 0 marks the first death frame: the sound plays, the clock resets and
            // the current height is captured as the fall's start.
            if(rotation==0){
                t = 0;
                if(BurpGame.soundEnabled) Assets.playerDeath.play(0.5f);
                position = 800 - y;
            }
            // Spins 7 degrees per call until 720, which takes 103 calls (720/7 rounded up), while
            // falling under gravity; then the death animation ends.
            if(rotation<720) {

                rotation += 7;
                t += deltaTime;
                y = 800 - (int) ((gravity / 2) * t * t + velocity * t + position);

            }else{
                rotation=0;
                animateDeath = false;
            }
        }else{
            // Leftward motion halts once x is 20 or less, but rightward motion is always allowed.
            if(x>20||speedX>0){
                x += speedX*deltaTime;
            }

            if (flying) {
                t += deltaTime;
                // With acceleration 0.25, velocity 0, position 100 and t=20, height is
                // 0.125*400+100 = 150, so y = 650.
                y = 800 - (int) (((acceleration / 2) * t * t + velocity * t)+position);
                currentVelocity = acceleration * t + velocity;
                // Above the top edge, it snaps to y=50 with position 750, which matches 800-50.
                if(y<0){
                    y = 50;
                    velocity = 0;
                    position = 750;
                }
            } else if (!stopped) {
                t += deltaTime;
                y = 800 - (int) (((gravity / 2) * t * t + velocity * t)+position);
                currentVelocity = gravity * t + velocity;
                // Landing clamps y to 700 and sets position to 100 (800-700), so the next launch
                // starts from the floor.
                if (y > 700){
                    y = 700;
                    stopped = true;
                    velocity = 0;
                    position = 100;
                }
            }


            if(invincible){
                invincibleCountdown-=deltaTime;
                // Blinks with a 30-unit period: 130%30=10 is visible, 110%30=20 is hidden.
                if((invincibleCountdown)%(15*2)>15){
                    drawable=false;
                }else{
                    drawable = true;
                }

                if(invincibleCountdown<0){
                    invincible = false;
                    invincibleCountdown = 5*26.0f;
                }
            }

            if(shooting){
                // Shoots immediately when the cooldown is at or below 0, then waits 27 units; each
                // shot vibrates for 20 ms.
                if(shootCountdown<=0){
                    createShot(bullets, myBullets, effects, enemies);

                    BurpGame.vibrate.vibrate(20);
                    shootCountdown=15.0f+12.0f;
                }
                shootCountdown-=deltaTime;
            }
        }
    }

    public void paint(Graphics g){
        if(drawable){

            if(animateDeath){
                g.drawImage(sprite, (int)x,(int) y, rotation);
            }else {
                // Tilt is -2·velocity only while 2·velocity is below 20; at velocity 5 the tilt is
                // -10, and at velocity 12 it keeps its previous value.
                if ((float) currentVelocity * 2 < 20) tilt = -(float)currentVelocity * 2;
                if (flying) {
                    // The flame alternates between two offsets every 10 units of t.
                    if (t % 20 < 10) {
                        g.drawImage(Assets.fire1, (int) x - 20, (int) y, tilt);
                    } else {
                        g.drawImage(Assets.fire1, (int) x - 10, (int) y, tilt);
                    }

                }

                if (shooting) {
                    g.drawImage(spriteShooting,(int) x, (int) y, tilt);
                } else {
                    g.drawImage(sprite, (int) x, (int) y, tilt);
                }
            }

        }
    }

    public void fire(){
        shooting = true;
    }
    /**
     * Clearing the cooldown makes the next fire shoot on the very next update.
     */
    public void stopFire(){
        shooting = false;
        shootCountdown=0;
    }
    /**
     * creates a new shot and adds it to the bullet list
     */
    public void createShot(ArrayList<Projectile> bullets, ArrayList<Projectile> myBullets, ArrayList<Effect> effects, ArrayList<Enemy> enemies){


        // Shots start at the sprite's right edge, 20 below its top.
        weapon.createShot(shootingSpeed,(int)x+width, (int)y+20, bullets,myBullets,effects, enemies);

        // Each shot uses up one power-up charge; when it hits 0, the base weapon returns and the
        // mode resets to -1.
        if(poweredUp){
            powerUpCount--;
            if(powerUpCount ==0){
                GameScreen.currentMode = -1;
                poweredUp = false;
                resetWeapon();

            }
        }

    }

    public int getX(){
        return (int)x;
    }
    public int getY(){
        return (int)y;
    }

    public int getWidth(){
        return width;
    }
    public int getHeight(){
        return height;
    }
    public int getHealth(){return health;}

    public int getPowerUpCount(){return powerUpCount;}
    public boolean isAnimatingDeath(){return animateDeath;}

    /**
     * True when the given box's top-left or bottom-right corner lies strictly inside the
     * character, or when the box spans the character vertically while overlapping it horizontally.
     */
    public boolean isInBounds(int bx, int by, int bwidth, int bheight){

        int r1x1 = bx;
        int r1y1 = by;
        int r1x2 = bx+bwidth;
        int r1y2 = by + bheight;

        float r2x1 = x;
        float r2y1 = y;
        float r2x2 = x+width;
        float r2y2 = y+height;

        if       ((r1x1 > r2x1 && r1x1 < r2x2 && r1y1 > r2y1 && r1y1 < r2y2) ||


                (r1x2 > r2x1 && r1x2 < r2x2 && r1y2 > r2y1 && r1y2 < r2y2) ||

                (r1x1 > r2x1&& r1x1 < r2x2 || r1x2 > r2x1 && r1x2 < r2x2 || r1x1 < r2x1&& r1x2 > r2x2) &&
                (r1y1 < r2y1&& r1y2 > r2y2)

                    )
        {
            return true;
        }
        else return false;
    }

    public boolean isPoweredUp(){return poweredUp;}
    public boolean isInvincible(){return invincible;}
    public void setY(int in){y = in;}
    public void setX(int in){x= in;}
    public void setHealth(int in){health =in;}
    public void setSpeedX(int in){speedX = in;}
    public void setWeapon(int in){weapon.changeType(in);}
    public void setSprite(Image b, Image sb){sprite =b; spriteShooting=sb;
        width = sprite.getWidth();
        height = sprite.getHeight();
    }
    public void setPoweredUp(boolean b, int s){poweredUp = b; powerUpCount=s;}
    /**
     * A survivable hit starts 130 units of invincibility; health 300 hit for 50 leaves 250 and
     * makes the character invincible.
     */
    public void modifyHealth(int in){
        // damage of 1000 or more goes through invincibility
        if(!invincible || in>999){
            if(health - in>0){
                invincible = true;
                invincibleCountdown = 5*26.0f;
            }

            health -=in;
        }
        // Checked even when the damage was ignored, so any health below 1 starts the death spin.
        if(health<1){
            animateDeath =true;

        }
    }
    public void modifyShootingSpeed(int in){shootingSpeed = in;}
    /**
     * The id is the upgrade's projectile type and selects the weapon and shot count. ULTIMATE picks
     * the character's ultimate. Unlisted ids change nothing.
     */
    public void doUpgrade(int id){
        switch(id){
            // Charges per power-up: faster 5 shots, spray 15, bomb 1, ultimate 1.
            case Projectile.UPGRADE_FASTER:
                setWeapon(Weapon.FASTER);
                setPoweredUp(true, 5);
                break;
            case Projectile.UPGRADE_SPRAY:
                setWeapon(Weapon.SPRAY);
                setPoweredUp(true, 15);
                break;
            case Projectile.UPGRADE_BOMB:
                setWeapon(Weapon.BOMB);
                setPoweredUp(true, 1);
                break;
            case Projectile.ULTIMATE:

                if(type ==Character.MONKEYBOY) {
                    setWeapon(Weapon.MONKEY_ULTIMATE);
                }else if(type ==Character.ROBODOGE) {
                    setWeapon(Weapon.ROBODOGE_ULTIMATE);
                }else{
                    setWeapon(Weapon.BUTT_ULTIMATE);
                }
                setPoweredUp(true, 1);
                break;
        }
    }

    /**
     * Restores the weapon for this type, using the same fallback to the monkey as the constructor.
     */
    public void resetWeapon(){
        if(type ==BUTT) {
            weapon.changeType(Weapon.BUTT);
        }else if(type ==ROBODOGE) {
            weapon.changeType(Weapon.ROBODOGE);
        }else{
            weapon.changeType(Weapon.MONKEY);
        }
        GameScreen.currentMode = -1;
    }
    /**
     * Switches to thrust; repeated calls while held keep the clock running instead of restarting
     * it.
     */
    public void moveUp(){
        acceleration = 0.25;
        flying = true;

        if(launchable){
            position = 800-y;
            t = 0;
            launchable = false;
            stopped = false;
        }
    }
    /**
     * Ends thrust; the falling branch only runs if stopped is false.
     */
    public void moveDown(){
        speedY = 10;
        flying = false;

    }
    public void moveLeft(){
        speedX = -5;
    }
    public void moveRight(){
        speedX = 5;
    }
    /**
     * Switches to gravity and restarts the clock from the current height, so the fall begins where
     * thrust ended; it also re-arms launchable.
     */
    public void stopMovingVertical(){
        speedY = 0;
        flying = false;
        launchable = true;
        acceleration = gravity;
        t = 0;
        position = 800-y;

    }
    public void stopMovingHorizontal(){

        speedX = 0;
    }

}
