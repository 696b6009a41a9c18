/*
 * Shows a centred logo that fades in from black and back out to black, loads every image, sound
 * and the music track into the shared Assets fields on its first update, and then hands control to
 * MainMenuScreen. update drives everything from one countdown, logoTime, which it lowers by each
 * frame's deltaTime. It calls load once, guarded by loaded, recomputes overlayAlpha from
 * fadeCounter inside the two fade windows, and packs that alpha into overlayColor. paint only
 * reads this state: it draws the logo, then a full-screen black rectangle in overlayColor on top.
 * The switch to the menu happens in update once logoTime falls below -20.
 */
package com.dalravio.steven.dalravio.burpgame;

import com.dalravio.steven.dalravio.framework.Game;
import com.dalravio.steven.dalravio.framework.Graphics;
import com.dalravio.steven.dalravio.framework.Screen;

public class LoadingScreen extends Screen {
    /**
     * Guards load so the asset loading runs in only one update; it turns true only as the last
     * step of load.
     */
    boolean loaded = false;
    /**
     * Countdown that sets every phase of the screen. Above 350 the overlay fades out to reveal the
     * logo. From 350 down to 100 it holds. From 100 down to 0 it fades back to black. At 5 or
     * below paint stops drawing the logo. Below -20 update switches to the main menu.
     */
    float logoTime = 400f;
    /**
     * Built as overlayAlpha * 2^24, so overlayAlpha lands in the alpha byte and red, green and blue
     * stay zero, giving a black overlay. For overlayAlpha 255 the product passes Integer.MAX_VALUE
     * and wraps to 0xFF000000, the opaque-black bit pattern paint needs; overlayAlpha 127 gives
     * 0x7F000000.
     */
    int overlayColor;
    /**
     * Alpha byte of the overlay, from 0 (clear) to 255 (opaque). It stays 0 until the first update
     * and is set only inside the two fade windows, so between them it keeps its last value.
     */
    int overlayAlpha;
    /**
     * Shared by both fades: it counts down during the fade-in and up during the fade-out. Its
     * leftover from the first window is the starting point of the second, so it is not reset in
     * between.
     */
    float fadeCounter = 50;
    /**
     * Only hands the game to Screen; the game field read by update, load, paint and dispose is
     * inherited from there.
     */
    public LoadingScreen(Game game) {
        super(game);
    }
    /**
     * Called once per frame with the elapsed time. Each step below reads the logoTime already
     * lowered for this frame, so the time is decremented before anything else.
     */
    @Override
    public void update(float deltaTime) {
        logoTime -= deltaTime;
        // The first call does all loading at once inside this update, so that frame can take far
        // longer than the others. The next deltaTime then pushes logoTime down by a larger step.
        if(!loaded){
            load();
        }
        // The extra 20 units past zero keep the near-opaque overlay on screen briefly before the
        // menu appears. setScreen does not end this method, so the fade code below still runs once
        // more on this screen.
        if(logoTime < -20) {
            game.setScreen(new MainMenuScreen(game));
        }
        // Fade-in window. logoTime is lowered before this test, so fadeCounter tracks logoTime -
        // 350 and is always above zero when the alpha is computed. That keeps the alpha in range.
        if (logoTime > 350) {
            // Example: at logoTime 360, fadeCounter is 10, giving 255 / 50 * 10 = 51. The overlay
            // is then about one fifth opaque.
            fadeCounter -= deltaTime;
            // At this point fadeCounter and logoTime have both fallen by the same deltaTime since
            // start, so fadeCounter runs 50 to 0 as logoTime runs 400 to 350. Alpha drops from 255
            // to 0, lifting the black overlay off the logo. For example, fadeCounter 25 gives 255 /
            // 50 * 25 = 127.5, truncated to 127.
            overlayAlpha = (int) (255 / 50f * fadeCounter);
        }
        // Both bounds are strict, so a frame landing exactly on 100 or 0 leaves the alpha
        // unchanged. Below 0 the alpha is frozen for the remaining frames before the switch.
        if(logoTime < 100 && logoTime > 0){
            // Example: fadeCounter enters this window at about 2 (what was left from the fade-in).
            // After 50 units of time it is 52, and the alpha becomes 255 / 100 * 52 = 132.6,
            // truncated to 132.
            fadeCounter += deltaTime;
            // fadeCounter starts this window near 0 and rises by deltaTime, so over the 100 units
            // down to 0 the alpha climbs from about 0 back to about 255, fading to black. Between
            // 350 and 100 neither branch runs, so overlayAlpha keeps its last value and the overlay
            // stays nearly clear.
            overlayAlpha =(int) (255 / 100f * fadeCounter);
        }
        // Fade value goes into the alpha byte of the overlay colour
        overlayColor =  overlayAlpha * 65536 * 256;
    }
    /**
     * Fills every field of Assets that this screen sets, using the game's Graphics for images and
     * its Audio for sounds and music. Every image request passes the same RGB565 format, whether
     * the file is a png or a jpg. Assets.logo is among them, and paint draws it. Because the
     * fields belong to the Assets class, whichever screen reads them later sees the objects
     * created here.
     */
    public void load() {
        // One Graphics reference serves every newImage call below. The audio calls, by contrast,
        // fetch game.getAudio() again each time.
        Graphics g = game.getGraphics();

        // Background
        Assets.logo = g.newImage("dalravio1.png", Graphics.ImageFormat.RGB565);
        // Three separate background images are loaded: a default one plus basic and hard versions,
        // each from its own file.
        Assets.background = g.newImage("background.jpg", Graphics.ImageFormat.RGB565);
        Assets.backgroundBasic = g.newImage("background-basic.jpg", Graphics.ImageFormat.RGB565);
        Assets.backgroundHard = g.newImage("background-hard.jpg", Graphics.ImageFormat.RGB565);
        // Enemies
        Assets.spoon = g.newImage("spoon1.png", Graphics.ImageFormat.RGB565);
        // Each enemy comes as a normal image plus a shooting image. The -reverse files further
        // down repeat the same set, each assigned to a field with a Reverse suffix.
        Assets.spoonShooting = g.newImage("spoon2.png", Graphics.ImageFormat.RGB565);
        Assets.fork = g.newImage("fork1.png", Graphics.ImageFormat.RGB565);
        Assets.forkShooting = g.newImage("fork2.png", Graphics.ImageFormat.RGB565);
        Assets.knife = g.newImage("knife1.png", Graphics.ImageFormat.RGB565);
        Assets.knifeShooting = g.newImage("knife2.png", Graphics.ImageFormat.RGB565);
        Assets.spork = g.newImage("spork1.png", Graphics.ImageFormat.RGB565);
        Assets.sporkShooting = g.newImage("spork2.png", Graphics.ImageFormat.RGB565);
        Assets.spoonReverse = g.newImage("spoon1-reverse.png", Graphics.ImageFormat.RGB565);
        Assets.spoonShootingReverse = g.newImage("spoon2-reverse.png", Graphics.ImageFormat.RGB565);
        Assets.forkReverse = g.newImage("fork1-reverse.png", Graphics.ImageFormat.RGB565);
        Assets.forkShootingReverse = g.newImage("fork2-reverse.png", Graphics.ImageFormat.RGB565);
        Assets.knifeReverse = g.newImage("knife1-reverse.png", Graphics.ImageFormat.RGB565);
        Assets.knifeShootingReverse = g.newImage("knife2-reverse.png", Graphics.ImageFormat.RGB565);
        Assets.sporkReverse = g.newImage("spork1-reverse.png", Graphics.ImageFormat.RGB565);
        Assets.sporkShootingReverse = g.newImage("spork2-reverse.png", Graphics.ImageFormat.RGB565);
        // Ship
        Assets.characterMonkey = g.newImage("character-burp-n.png", Graphics.ImageFormat.RGB565);
        // Field names do not always match file names. For example, characterMonkey comes from
        // character-burp-n.png and characterButt from character1.png, so search by file name when
        // replacing art.
        Assets.characterMonkeyShooting = g.newImage("character-burp.png", Graphics.ImageFormat.RGB565);
        Assets.characterRobodoge = g.newImage("character-robodoge.png", Graphics.ImageFormat.RGB565);
        Assets.characterRobodogeShooting = g.newImage("character-robodoge-shooting.png", Graphics.ImageFormat.RGB565);
        Assets.characterButt = g.newImage("character1.png", Graphics.ImageFormat.RGB565);
        Assets.characterButtShooting = g.newImage("character2.png", Graphics.ImageFormat.RGB565);
        Assets.characterMonkeyReverse = g.newImage("character-burp-n-reverse.png", Graphics.ImageFormat.RGB565);
        Assets.characterMonkeyShootingReverse = g.newImage("character-burp-reverse.png", Graphics.ImageFormat.RGB565);
        Assets.characterRobodogeReverse = g.newImage("character-robodoge-reverse.png", Graphics.ImageFormat.RGB565);
        Assets.characterRobodogeShootingReverse = g.newImage("character-robodoge-shooting-reverse.png", Graphics.ImageFormat.RGB565);
        Assets.characterButtReverse = g.newImage("character1-reverse.png", Graphics.ImageFormat.RGB565);
        Assets.characterButtShootingReverse = g.newImage("character2-reverse.png", Graphics.ImageFormat.RGB565);
        // Ultimate and upgrade buttons
        Assets.ultimateButton = g.newImage("ultimate_button.png", Graphics.ImageFormat.RGB565);
        Assets.upgradeButton = g.newImage("upgradeButton.png", Graphics.ImageFormat.RGB565);
        // Menu and controls
        Assets.menu = g.newImage("menu.jpg", Graphics.ImageFormat.RGB565);
        Assets.upSprite = g.newImage("upSprite1.png", Graphics.ImageFormat.RGB565);
        Assets.left = g.newImage("button-left.png", Graphics.ImageFormat.RGB565);
        Assets.right = g.newImage("button-right.png", Graphics.ImageFormat.RGB565);
        Assets.shootSprite = g.newImage("shootButton.png", Graphics.ImageFormat.RGB565);
        // Shots
        Assets.shot = g.newImage("shot-small.png", Graphics.ImageFormat.RGB565);
        Assets.shotBurp = g.newImage("burp.png", Graphics.ImageFormat.RGB565);
        Assets.shotPlasma = g.newImage("plasma.png", Graphics.ImageFormat.RGB565);
        Assets.shotBurpReverse = g.newImage("burp-reverse.png", Graphics.ImageFormat.RGB565);
        Assets.shotPlasmaReverse = g.newImage("plasma-reverse.png", Graphics.ImageFormat.RGB565);
        Assets.shotPoop = g.newImage("poop.png", Graphics.ImageFormat.RGB565);
        Assets.shotPlayerUpgrade = g.newImage("shot-player-upgrade.png", Graphics.ImageFormat.RGB565);
        Assets.shotPlayerFast = g.newImage("shot-player-fast.png", Graphics.ImageFormat.RGB565);
        Assets.shotMonkeyUltimate = g.newImage("shot_monkey_ult.png", Graphics.ImageFormat.RGB565);
        // Background images
        Assets.mountain1 = g.newImage("mountain1.png", Graphics.ImageFormat.RGB565);
        Assets.mountain2 = g.newImage("mountain2.png", Graphics.ImageFormat.RGB565);
        Assets.mountain3 = g.newImage("mountain3.png", Graphics.ImageFormat.RGB565);
        Assets.mountain4 = g.newImage("mountain4.png", Graphics.ImageFormat.RGB565);
        Assets.mountain5 = g.newImage("mountain5.png", Graphics.ImageFormat.RGB565);
        Assets.planet1 = g.newImage("planet1.png", Graphics.ImageFormat.RGB565);
        Assets.planet2 = g.newImage("planet2.png", Graphics.ImageFormat.RGB565);
        Assets.planet3 = g.newImage("planet3.png", Graphics.ImageFormat.RGB565);
        Assets.planet4 = g.newImage("planet4.png", Graphics.ImageFormat.RGB565);
        Assets.planet6 = g.newImage("planet6.png", Graphics.ImageFormat.RGB565);
        Assets.planet7 = g.newImage("planet7.png", Graphics.ImageFormat.RGB565);
        // planet5 has no single field. It is split into planet51 to planet53, and planet52 is the
        // one read from a jpg rather than a png.
        Assets.planet51 = g.newImage("planet5-1.png", Graphics.ImageFormat.RGB565);
        Assets.planet52 = g.newImage("planet5-2.jpg", Graphics.ImageFormat.RGB565);
        Assets.planet53 = g.newImage("planet5-3.png", Graphics.ImageFormat.RGB565);
        Assets.pumpkin1 = g.newImage("pumpkin1.png", Graphics.ImageFormat.RGB565);
        Assets.pumpkin2 = g.newImage("pumpkin2.png", Graphics.ImageFormat.RGB565);
        Assets.pumpkin3 = g.newImage("pumpkin3.png", Graphics.ImageFormat.RGB565);

        // Sound
        Assets.poweredUp = game.getAudio().createSound("powerup.wav");
        // Each sound is a separate createSound call. The single .ogg file among the .wav files
        // goes through the same call.
        Assets.playerDeath = game.getAudio().createSound("player_death.wav");
        Assets.enemyDeath = game.getAudio().createSound("enemy_death.wav");
        Assets.death = game.getAudio().createSound("death.ogg");
        Assets.hit = game.getAudio().createSound("hit.wav");
        Assets.bomb = game.getAudio().createSound("bomb.wav");
        Assets.spray = game.getAudio().createSound("spray.wav");
        Assets.newPowerup = game.getAudio().createSound("new_powerup.wav");
        Assets.playerShoot = game.getAudio().createSound("player_shoot.wav");
        Assets.playerFast = game.getAudio().createSound("player_fast.wav");
        Assets.enemyShoot = game.getAudio().createSound("enemy_shoot.wav");
        Assets.summon = game.getAudio().createSound("summon.wav");
        Assets.ultimate = game.getAudio().createSound("ultimate.wav");
        Assets.ultimateAvailable = game.getAudio().createSound("ultimate_available.wav");
        Assets.bitSound = game.getAudio().createSound("bit.wav");

        // Stars, life marker and load images
        Assets.starSmall = g.newImage("star-small.png", Graphics.ImageFormat.RGB565);
        Assets.starMedium = g.newImage("star-med.png", Graphics.ImageFormat.RGB565);
        Assets.starLarge = g.newImage("star-large.png", Graphics.ImageFormat.RGB565);
        Assets.lifemarker = g.newImage("lifemarker.png", Graphics.ImageFormat.RGB565);
        Assets.blank = g.newImage("blank.png", Graphics.ImageFormat.RGB565);
        // The load images are assigned in reverse order (load3, load2, load1), each from its own
        // matching file. The order of these assignments has no effect on the result.
        Assets.load3 = g.newImage("load3.png", Graphics.ImageFormat.RGB565);
        Assets.load2 = g.newImage("load2.png", Graphics.ImageFormat.RGB565);
        Assets.load1 = g.newImage("load1.png", Graphics.ImageFormat.RGB565);
        // Particle effects
        Assets.fire1 = g.newImage("fire1.png", Graphics.ImageFormat.RGB565);
        Assets.explosion = g.newImage("explosion.png", Graphics.ImageFormat.RGB565);
        Assets.explosion2 = g.newImage("explosion2.png", Graphics.ImageFormat.RGB565);
        Assets.explosion3 = g.newImage("explosion3.png", Graphics.ImageFormat.RGB565);
        Assets.explosion4 = g.newImage("explosion4.png", Graphics.ImageFormat.RGB565);
        Assets.explosion5 = g.newImage("explosion5.png", Graphics.ImageFormat.RGB565);
        Assets.explosion6 = g.newImage("explosion6.png", Graphics.ImageFormat.RGB565);
        Assets.explosion7 = g.newImage("explosion7.png", Graphics.ImageFormat.RGB565);
        Assets.explosion8 = g.newImage("explosion8.png", Graphics.ImageFormat.RGB565);
        // Ultimate animation
        Assets.aura = g.newImage("aura.png", Graphics.ImageFormat.RGB565);
        Assets.aura1 = g.newImage("aura1.png", Graphics.ImageFormat.RGB565);
        Assets.aura2 = g.newImage("aura2.png", Graphics.ImageFormat.RGB565);
        Assets.aura3 = g.newImage("aura3.png", Graphics.ImageFormat.RGB565);
        Assets.aura4 = g.newImage("aura4.png", Graphics.ImageFormat.RGB565);
        Assets.aura5 = g.newImage("aura5.png", Graphics.ImageFormat.RGB565);
        Assets.aura6 = g.newImage("aura6.png", Graphics.ImageFormat.RGB565);
        Assets.aura7 = g.newImage("aura7.png", Graphics.ImageFormat.RGB565);
        Assets.aura8 = g.newImage("aura8.png", Graphics.ImageFormat.RGB565);
        Assets.aura9 = g.newImage("aura9.png", Graphics.ImageFormat.RGB565);
        Assets.aura10 = g.newImage("aura10.png", Graphics.ImageFormat.RGB565);
        Assets.paura = g.newImage("paura.png", Graphics.ImageFormat.RGB565);
        Assets.paura1 = g.newImage("paura1.png", Graphics.ImageFormat.RGB565);
        Assets.paura2 = g.newImage("paura2.png", Graphics.ImageFormat.RGB565);
        Assets.paura3 = g.newImage("paura3.png", Graphics.ImageFormat.RGB565);
        Assets.paura4 = g.newImage("paura4.png", Graphics.ImageFormat.RGB565);
        Assets.paura5 = g.newImage("paura5.png", Graphics.ImageFormat.RGB565);
        Assets.paura6 = g.newImage("paura6.png", Graphics.ImageFormat.RGB565);
        // The ult, rult and bult series are plain numbered sequences. Each file number maps to the
        // field with the same number, and rult files use an r_ prefix in their names.
        Assets.ult1 = g.newImage("ult1.png", Graphics.ImageFormat.RGB565);
        Assets.ult2 = g.newImage("ult2.png", Graphics.ImageFormat.RGB565);
        Assets.ult3 = g.newImage("ult3.png", Graphics.ImageFormat.RGB565);
        Assets.ult4 = g.newImage("ult4.png", Graphics.ImageFormat.RGB565);
        Assets.ult5 = g.newImage("ult5.png", Graphics.ImageFormat.RGB565);
        Assets.ult6 = g.newImage("ult6.png", Graphics.ImageFormat.RGB565);
        Assets.ult7 = g.newImage("ult7.png", Graphics.ImageFormat.RGB565);
        Assets.ult8 = g.newImage("ult8.png", Graphics.ImageFormat.RGB565);
        Assets.ult9 = g.newImage("ult9.png", Graphics.ImageFormat.RGB565);
        Assets.ult10 = g.newImage("ult10.png", Graphics.ImageFormat.RGB565);
        Assets.ult11 = g.newImage("ult11.png", Graphics.ImageFormat.RGB565);
        Assets.rult1 = g.newImage("r_ult1.png", Graphics.ImageFormat.RGB565);
        Assets.rult2 = g.newImage("r_ult2.png", Graphics.ImageFormat.RGB565);
        Assets.rult3 = g.newImage("r_ult3.png", Graphics.ImageFormat.RGB565);
        Assets.rult4 = g.newImage("r_ult4.png", Graphics.ImageFormat.RGB565);
        Assets.rult5 = g.newImage("r_ult5.png", Graphics.ImageFormat.RGB565);
        Assets.rult6 = g.newImage("r_ult6.png", Graphics.ImageFormat.RGB565);
        Assets.rult7 = g.newImage("r_ult7.png", Graphics.ImageFormat.RGB565);
        Assets.rult8 = g.newImage("r_ult8.png", Graphics.ImageFormat.RGB565);
        Assets.rult9 = g.newImage("r_ult9.png", Graphics.ImageFormat.RGB565);
        Assets.rult10 = g.newImage("r_ult10.png", Graphics.ImageFormat.RGB565);
        Assets.rult11 = g.newImage("r_ult11.png", Graphics.ImageFormat.RGB565);
        Assets.bult = g.newImage("bult.png", Graphics.ImageFormat.RGB565);
        Assets.bult1 = g.newImage("bult1.png", Graphics.ImageFormat.RGB565);
        Assets.bult2 = g.newImage("bult2.png", Graphics.ImageFormat.RGB565);
        Assets.bult3 = g.newImage("bult3.png", Graphics.ImageFormat.RGB565);
        Assets.bult4 = g.newImage("bult4.png", Graphics.ImageFormat.RGB565);
        Assets.bult5 = g.newImage("bult5.png", Graphics.ImageFormat.RGB565);
        Assets.bult6 = g.newImage("bult6.png", Graphics.ImageFormat.RGB565);
        // Blocks and flashes
        Assets.block1 = g.newImage("block1.png", Graphics.ImageFormat.RGB565);
        Assets.block2 = g.newImage("block2.png", Graphics.ImageFormat.RGB565);
        Assets.block3 = g.newImage("block3.png", Graphics.ImageFormat.RGB565);
        Assets.block4 = g.newImage("block4.png", Graphics.ImageFormat.RGB565);
        Assets.flash = g.newImage("flash.png", Graphics.ImageFormat.RGB565);
        Assets.flash2 = g.newImage("flash2.png", Graphics.ImageFormat.RGB565);
        // Selection background, upgrades and pickups
        Assets.selectBg = g.newImage("select_bg.png", Graphics.ImageFormat.RGB565);
        Assets.upgrade = g.newImage("upgrade.png", Graphics.ImageFormat.RGB565);
        Assets.upgradeFaster = g.newImage("upgrade-faster.png", Graphics.ImageFormat.RGB565);
        Assets.upgradeSpray = g.newImage("upgrade-spray.png", Graphics.ImageFormat.RGB565);
        Assets.upgradeBomb = g.newImage("upgrade-bomb.png", Graphics.ImageFormat.RGB565);
        Assets.pickup = g.newImage("pickup.png", Graphics.ImageFormat.RGB565);
        Assets.bit = g.newImage("bit.png", Graphics.ImageFormat.RGB565);
        Assets.ultimatebar = g.newImage("ultimatebar.png", Graphics.ImageFormat.RGB565);
        Assets.ultimatefull = g.newImage("ultimatefull.png", Graphics.ImageFormat.RGB565);
        // Music
        Assets.gameMusic = game.getAudio().createMusic("GAME.ogg");

        // Main menu
        Assets.plusButton = g.newImage("adfree.png", Graphics.ImageFormat.RGB565);
        Assets.signinButton = g.newImage("sign_in.png", Graphics.ImageFormat.RGB565);
        Assets.signoutButton = g.newImage("sign_out.png", Graphics.ImageFormat.RGB565);
        Assets.leaderboardButton = g.newImage("leaderboard.png", Graphics.ImageFormat.RGB565);
        Assets.achievementButton = g.newImage("achievement.png", Graphics.ImageFormat.RGB565);
        Assets.rateButton = g.newImage("rate.png", Graphics.ImageFormat.RGB565);
        Assets.soundButton = g.newImage("sound.png", Graphics.ImageFormat.RGB565);
        Assets.musicButton = g.newImage("music.png", Graphics.ImageFormat.RGB565);
        Assets.soundDisabled = g.newImage("sound-disabled.png", Graphics.ImageFormat.RGB565);
        Assets.musicDisabled = g.newImage("music-disabled.png", Graphics.ImageFormat.RGB565);
        // Toilet
        Assets.toilet = g.newImage("toilet.png", Graphics.ImageFormat.RGB565);

        // Set only after every asset above has been requested, so update stops calling load from
        // the next frame onward.
        loaded = true;
    }
    /**
     * Draws in a fixed 1280 by 800 space. The logo is centred on 640, 400 by subtracting half its
     * size: a logo 400 wide and 200 high lands at 440, 300.
     */
    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();

        // The logo is skipped in the last 5 units before logoTime reaches 0. By then the fade-out
        // alpha has climbed to roughly 240 or more, so the overlay already hides nearly all of it.
        if(logoTime >5){
            g.drawImage(Assets.logo,640 - Assets.logo.getWidth() / 2, 400 - Assets.logo.getHeight() / 2);
        }
        // Drawn after the logo so that the black overlay, at the current overlayAlpha, tints the
        // logo. Drawn before it, the logo would sit unfaded on top. Once the logo stops being
        // drawn, this rectangle is all that is shown.
        g.drawRect(0, 0, 1280, 800, overlayColor);
    }

    /**
     * Nothing to save or restore here. The countdown simply continues whenever update is next
     * called.
     */
    @Override
    public void pause() {

    }

    /**
     * Left empty, so assets already loaded are not reloaded.
     */
    @Override
    public void resume() {

    }

    /**
     * Plays the hit sound with the argument 50. Assets.hit is assigned only in load, so this
     * relies on load having already run.
     */
    @Override
    public void dispose() {
        Assets.hit.play(50);
    }
    @Override
    public void backButton() {

    }
}
