package com.dalravio.steven.dalravio.burpgame;

import com.dalravio.steven.dalravio.framework.Sound;

import java.util.ArrayList;

/**
 * What the player fires. The type is the one Character hands in: 0, 5 and 6 are the own weapons of
 * MonkeyBoy, RoboDoge and FlappyCheeks, 2 the faster upgrade, 1 the spray, 3 the bomb, and 7, 8
 * and 9 the three ultimates.
 */
public class Weapon {

    public static final int MONKEY = 0;
    public static final int SPRAY = 1;
    public static final int FASTER = 2;
    public static final int BOMB = 3;
    public static final int ROBODOGE = 5;
    public static final int BUTT = 6;
    public static final int MONKEY_ULTIMATE = 7;
    public static final int ROBODOGE_ULTIMATE = 8;
    public static final int BUTT_ULTIMATE = 9;

    int type;

    public Weapon(int type){
        this.type = type;
    }

    public void changeType(int type){
        this.type = type;
    }

    /**
     * Puts this type's shot or shots into play from (x, y). speed is negative, since Projectile
     * subtracts it, so the shots fly right. The bomb and the ultimates put a shot on each of the
     * enemies handed in.
     */
    public void createShot(int speed, int x, int y, ArrayList<Projectile> bullets, ArrayList<Projectile> myBullets,
                           ArrayList<Effect> effects, ArrayList<Enemy> enemies){
        switch(type){
            case MONKEY:
                myBullets.add(new Projectile(speed, 0, Projectile.SHOT_BURP, x, y));
                playSound(Assets.playerShoot);
                break;
            case ROBODOGE:
                myBullets.add(new Projectile(speed, 0, Projectile.SHOT_PLASMA, x, y));
                playSound(Assets.playerShoot);
                break;
            case BUTT:
                myBullets.add(new Projectile(speed, 0, Projectile.SHOT_POOP, x, y));
                playSound(Assets.playerShoot);
                break;
            case FASTER:
                myBullets.add(new Projectile(speed, 0, Projectile.SHOT_PLAYER_FAST, x, y));
                playSound(Assets.playerFast);
                break;
            case SPRAY:
                // Five shots fanned from 2 up to 2 down.
                for(int speedY = -2; speedY <= 2; speedY++){
                    myBullets.add(new Projectile(speed, speedY, Projectile.SHOT_PLAYER_UPGRADE, x, y));
                }
                playSound(Assets.spray);
                break;
            case BOMB:
                effects.add(new Effect(false, 0, 0, Effect.SCREEN_FLASH, null));
                hitEnemies(speed, Projectile.BLANK, myBullets, enemies);
                playSound(Assets.bomb);
                break;
            case MONKEY_ULTIMATE:
                ultimate(Effect.MONKEY_ULTIMATE, x, y, effects);
                hitEnemies(speed, Projectile.SHOT_MONKEY_ULTIMATE, myBullets, enemies);
                break;
            case ROBODOGE_ULTIMATE:
                ultimate(Effect.ROBODOGE_ULTIMATE, x, y, effects);
                hitEnemies(speed, Projectile.ULTIMATE, myBullets, enemies);
                break;
            case BUTT_ULTIMATE:
                ultimate(Effect.BUTT_ULTIMATE, x, y, effects);
                hitEnemies(speed, Projectile.BUTT_BLANK, myBullets, enemies);
                break;
        }
        GameScreen.shotStreak++;
    }

    /**
     * An ultimate empties the bar, which also starts the countdown of checkCollisions' wider check.
     */
    private void ultimate(int effect, int x, int y, ArrayList<Effect> effects){
        effects.add(new Effect(false, x, y, effect, null));
        GameScreen.ultimateBar.reset();
        playSound(Assets.ultimate);
    }

    // One power-1000 shot in the middle of each enemy.
    private void hitEnemies(int speed, int shotType, ArrayList<Projectile> myBullets, ArrayList<Enemy> enemies){
        for(Enemy enemy : enemies){
            myBullets.add(new Projectile(speed, 0, shotType,
                    enemy.getX() + enemy.getWidth() / 2, enemy.getY() + enemy.getHeight() / 2));
        }
    }

    private void playSound(Sound sound){
        if(BurpGame.soundEnabled)
            sound.play(0.3f);
    }
}
