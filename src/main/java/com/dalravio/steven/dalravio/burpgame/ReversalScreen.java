/*
 * Runs a single boss round in which the player, drawn with the reversed spork sprites, survives
 * against one Robodoge enemy and summons knife, fork and spoon helpers to wear it down. update()
 * dispatches touch input to the handler for the current GameState, and paint() draws the scene,
 * the HUD and the overlay for that state. During Running, updateRunning() handles touches, moves
 * every entity, prunes finished shots and effects, checks achievements and then calls
 * checkCollisions(). The round ends in GameOver either when the boss's death animation finishes
 * (shown as "VICTORY.") or when BACK is pressed twice (shown as "GAME OVER."). Elapsed time is
 * saved as a survival high score when the round was not quit.
 */
package com.dalravio.steven.dalravio.burpgame;

import android.graphics.Color;
import android.graphics.Paint;

import com.dalravio.steven.dalravio.framework.Game;
import com.dalravio.steven.dalravio.framework.Graphics;
import com.dalravio.steven.dalravio.framework.Input;
import com.dalravio.steven.dalravio.framework.Screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ReversalScreen extends Screen {
    enum GameState {
        Ready,
        Running,
        Paused,
        GameOver
    }

    /**
     * These fields are static, so they outlive a single screen instance and are shared with any
     * code that reads them through the class; nullify() resets some of them before returning to
     * the menu.
     */
    public static PrefManager prefManager = new PrefManager();
    public static int prjCount = 0;
    public static Paint paint = new Paint();
    public static int shotStreak = 0;
    public static int enemyStreak = 0;
    public static int powerupCount = 0;
    public static Character player = new Character(Character.MONKEYBOY);
    public static int fasterCount = 0;
    public static int sprayCount = 0;
    public static int bombCount = 0;
    public static int currentMode = -1;
    public static long score = 0;
    Enemy e;
    int quoteIndex;
    Projectile p;
    Input.TouchEvent t;
    float scalingFactorX = 1280.0F / BurpGame.screenWidth;
    float scalingFactorY = 800.0F / BurpGame.screenHeight;
    /**
     * Compares 569 with the screen width in density-independent pixels. For example, a
     * 1280-pixel-wide screen at density 320 is 640 dp wide, giving 569 / 640 ≈ 0.889.
     */
    float scalingFactor = 569.0F / ((BurpGame.screenWidth) / (BurpGame.density / 160.0F));
    /**
     * The three power-up buttons sit near the bottom-right of the 1280x800 canvas. With
     * scalingFactor 0.889, power1 lands at x = 1280 - 310 * 0.889 ≈ 1004 and y = 800 - 100 * 0.889
     * ≈ 711, with a size of 133.
     */
    public Button power1 = new Button(Assets.upgradeFaster, (int) (1280.0F - 310 * scalingFactor), (int) (800.0F - 100 * scalingFactor), (int) (150 * scalingFactor), GameScreen.scalingFactor);
    public Button power2 = new Button(Assets.upgradeSpray, (int) (1280.0F - 260 * scalingFactor), (int) (800.0F - 250 * scalingFactor), (int) (150 * scalingFactor), GameScreen.scalingFactor);
    public Button power3 = new Button(Assets.upgradeBomb, (int) (1280.0F - 110 * scalingFactor), (int) (800.0F - 300 * scalingFactor), (int) (150 * scalingFactor), GameScreen.scalingFactor);
    /**
     * The left and right buttons use fixed canvas positions; only their size follows
     * scalingFactor.
     */
    public Button leftButton = new Button(Assets.left, 1000, 720, (int) (150 * scalingFactor), GameScreen.scalingFactor);
    public Button rightButton = new Button(Assets.right, 1160, 650, (int) (150 * scalingFactor), GameScreen.scalingFactor);
    Button upButton = new Button(Assets.upSprite, 150, 650, (int) (150 * scalingFactor), GameScreen.scalingFactor);
    Button shootButton = new Button(Assets.shootSprite, (1150), (650), (int) (150 * scalingFactor), GameScreen.scalingFactor);
    Background background = new Background(1, true, GameScreen.difficulty);
    public Random rnd = new Random();
    ArrayList<Effect> myEffects = new ArrayList<Effect>();
    /**
     * myShots is passed to player.update() and to each helper's update(), while shots is passed to
     * the boss's update(). checkCollisions() tests only shots against the player and the helpers.
     */
    ArrayList<Projectile> myShots = new ArrayList<Projectile>();
    ArrayList<Projectile> shots = new ArrayList<Projectile>();
    ArrayList<Enemy> enemies = new ArrayList<Enemy>();
    /**
     * Helpers are summoned by the power buttons. Each one is removed when it touches the first
     * enemy or is hit by a shot.
     */
    ArrayList<Enemy> helpers = new ArrayList<Enemy>();
    int spacer = 300;
    int maxEnemy = 5;
    int i = 0, j = 0;
    int enemyCount = 0;
    int level = 1;
    long levelCounter = 0;
    int livesLeft = 1;
    /**
     * The round starts in Ready. The first touch batch moves it to Running.
     */
    GameState state = GameState.Ready;
    float newEnemyCounter = 300;
    float invincibilityTimeout = 1000;
    /**
     * timerCounter accumulates deltaTime toward the next whole-unit tick of timer. timerMillisec
     * is the fractional part shown after the decimal point.
     */
    float timerCounter = 0;
    float dt3 = 0;
    int timer = 0;
    int timerMillisec = 0;
    /**
     * A random entry is drawn on the game-over screen. The invincibility tip appears twice, so it
     * is twice as likely to be picked as any other line.
     */
    String[] helpfulQuotes =
            {
                    ("You're invincible when you're using power-ups."),
                    ("The secret to being good... is to not be bad."),
                    ("You win some, you lose some."),
                    ("42"),
                    ("True warriors can move their thumbs independently."),
                    ("Don't spoon for too long. Take a break."),
                    ("Is there even a story?"),
                    ("Try new strategies. You might do better."),
                    ("You're invincible when you're using power-ups."),
                    ("Some say forks are inherently evil."),
                    ("Have you tried stockpiling power-ups?"),
                    ("Rate. Comment. Subscribe. Wait... this isn't YouTube."),
                    ("Shoot fast and early. Bask in success. "),
                    ("Beware The Spork."),
                    ("If you find a spoon whispering in your ear, do not listen."),
                    ("It is rumored that the formidable Legendary Tongs, is a strict carnivore."),
                    ("Step yo game up!"),
                    ("Thou shalt acquire high scores."),
                    ("Doge is love, Doge is life."),
                    ("Why do you keep losing?"),
                    ("LOLOLOLOL"),
                    ("Are you one of those rebels that plays in class?"),
                    ("What's better than procrastination? Hold on, I'll get to the punchline later."),
                    ("You don't need a spoon to eat a sandwich."),
                    ("Get forked!"),
                    ("if(player.getHealth() < 1)\n\tYou Lose;"),
                    ("Spooning leads to forking.")
            };
    int fps = 0;
    int frameCount = 0;
    double dt = 0;
    /**
     * Sets how often toggle flips in updateRunning(). A flip happens each time dt passes 1 / 8 =
     * 0.125.
     */
    double updateRate = 8.0;
    boolean toggle = false;
    /**
     * These flags live on the instance, so each unlock call is made at most once per round. A new
     * ReversalScreen starts with all of them false again.
     */
    boolean sporkAchievementEarned = false;
    boolean noguardAchievementEarned = false;
    boolean wrongmodeAchievementEarned = false;
    boolean sniperAchievementEarned = false;
    boolean kleptoAchievementEarned = false;
    boolean quit = false;

    /**
     * Preloads an interstitial ad so it can be shown at game over. It then resets the shared
     * player to x 100 with 100 health and places the single boss at (1080, 400).
     */
    public ReversalScreen(Game game) {
        super(game);
        BurpGame.adhandler.loadInterstitial(null);
        player.setSprite(Assets.sporkReverse, Assets.sporkShootingReverse);
        player.setX(100);
        player.setSpeedX(0);
        player.setHealth(100);
        enemies.add(new Enemy(Enemy.ENEMY_ROBODOGE, 1080, 400, Enemy.INLINE, GameScreen.difficulty));
        power1.setBackground(Assets.upgradeButton);
        power2.setBackground(Assets.upgradeButton);
        power3.setBackground(Assets.upgradeButton);
        // paint is static, and nullify() sets it to null, so every new screen must build a fresh
        // Paint before anything draws with it.
        paint = new Paint();
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTypeface(BurpGame.mainTF);
        // Outside arcade mode, spacer and maxEnemy are raised from 300 and 5 to 500 and 15.
        if (!MainMenuScreen.arcadeMode) {
            spacer = 500;
            maxEnemy = 15;
        }
        // Creates the looping music track for this screen. Playback starts only when music is
        // enabled.
        Assets.gameMusic = game.getAudio().createMusic("GAME.ogg");
        Assets.gameMusic.setLooping(true);
        if (BurpGame.musicEnabled)
            Assets.gameMusic.play();
    }

    /**
     * Runs three passes over the current positions, after updateRunning() has moved everything:
     * enemy shots against the player, helpers against the boss and against shots, and enemies
     * against the player. The loops use the instance fields i, j, e and p as counters and cursors.
     */
    private void checkCollisions() {
        for (i = 0; i < shots.size(); i++) {
            p = shots.get(i);
            if (player.isInBounds((int) p.getX(), (int) p.getY(), p.getWidth(), p.getHeight())) {
                // A shot is consumed, with an explosion, a sound and its upgrade applied, only
                // when the player can be hurt or the shot is an upgrade. Otherwise it stays in the
                // list.
                if (!player.isInvincible() || p.isUpgrade) {
                    myEffects.add(new Effect(false, (int) p.getX(), (int) p.getY(), Effect.EXPLODE, null));
                    if (BurpGame.soundEnabled)
                        Assets.hit.play(0.3f);
                    p.doUpgrade(player);
                    shots.remove(p);
                }
                // This call sits outside the block above, so the shot's power is applied on every
                // overlapping frame, even while the player is invincible.
                player.modifyHealth(p.getPower());
                // Vibrates for 100 ms only when the hit is a real hit: not an upgrade pickup and
                // not during invincibility.
                if (!p.isUpgrade() && !player.isInvincible())
                    BurpGame.vibrate.vibrate(100);
            }
        }
        for (i = 0; i < helpers.size(); i++) {
            e = helpers.get(i);

            // Only the first enemy, the boss, is tested against helpers. A helper that reaches it
            // is spent, and the boss's health is modified by 100.
            if (enemies.size() > 0) {
                if (enemies.get(0).isInBounds(e.getX(), e.getY(), e.getWidth(), e.getHeight())) {

                    myEffects.add(new Effect(false, e.getX(), e.getY(), Effect.EXPLODE, null));
                    if (BurpGame.soundEnabled)
                        Assets.hit.play(0.3f);
                    helpers.remove(e);
                    enemies.get(0).modifyHealth((1000 / 10));
                }
            }
            // The same helper is still checked against every shot after it may already have been
            // removed above. A non-invincible helper overlapping a shot is removed together with
            // that shot.
            for (j = 0; j < shots.size(); j++) {
                p = shots.get(j);
                if (!e.isInvincible())
                    if (e.isInBounds((int) p.getX(), (int) p.getY(), p.getWidth(), p.getHeight())) {
                        myEffects.add(new Effect(false, e.getX(), e.getY(), Effect.EXPLODE, null));
                        if (BurpGame.soundEnabled)
                            Assets.hit.play(0.3f);
                        helpers.remove(e);
                        shots.remove(j);
                    }
            }
        }
        for (i = 0; i < enemies.size(); i++) {
            e = enemies.get(i);
            // Contact between the player and an enemy damages only the enemy, by 100 health, and
            // only when that enemy is not invincible.
            if (player.isInBounds(e.getX(), e.getY(), e.getWidth(), e.getHeight()))
                if (!e.isInvincible()) {
                    myEffects.add(new Effect(false, e.getX(), e.getY(), Effect.EXPLODE, null));
                    if (BurpGame.soundEnabled)
                        Assets.hit.play(0.3f);
                    e.modifyHealth((1000 / 10));
                }
        }
    }

    private void drawGameOverUI() {
        Graphics g = game.getGraphics();
        // The rectangle is one pixel larger than the 1280x800 canvas in each direction, so it
        // fully covers the frozen scene behind the result text.
        g.drawRect(0, 0, 1281, 801, Color.BLACK);
        paint.setTextSize(50);
        // quit is set only by backButton(), so a round that ends through the boss's death reads
        // "VICTORY.".
        g.drawString(quit ? "GAME OVER." : "VICTORY.", 640, 300, paint);
        paint.setTextSize(70);
        g.drawString("TIME: " + timer + "." + timerMillisec + " s", 640, 390, paint);
        paint.setTextSize(30);
        // quoteIndex is chosen when the round ends in updateRunning, so it is a valid quote index
        // by the time this draws.
        g.drawString(helpfulQuotes[quoteIndex], 640, 600, paint);
    }

    private void drawPausedUI() {
        Graphics g = game.getGraphics();
        // An alpha of 155 out of 255 dims the scene while leaving it visible under the pause text.
        g.drawARGB(155, 0, 0, 0);
        paint.setTextSize(50);
        game.getGraphics().drawString("PAUSED", 640, 400, paint);
        game.getGraphics().drawString("Press BACK again to quit", 640, 470, paint);

    }

    /**
     * Draws each mode title in dark gray and then in white at the same point. It leaves the paint
     * color white for the HUD drawn on the next frame.
     */
    private void drawReadyUI() {
        Graphics g = game.getGraphics();
        g.drawARGB(155, 0, 0, 0);
        paint.setTextSize(100);
        paint.setColor(Color.DKGRAY);
        if (MainMenuScreen.arcadeMode) {
            g.drawString("ARCADE MODE", 640, 150, paint);

            paint.setColor(Color.WHITE);
            g.drawString("ARCADE MODE", 640, 150, paint);
            paint.setTextSize(40);
            g.drawString("Tap and hold the left side of the screen to rise.", 640, 300, paint);
            g.drawString("Tap or hold the right side of the screen to fire.", 640, 350, paint);
            g.drawString("SURVIVE.", 640, 450, paint);
        } else {
            g.drawString("SURVIVAL MODE", 640, 150, paint);

            paint.setColor(Color.WHITE);
            g.drawString("SURVIVAL MODE", 640, 150, paint);
            paint.setTextSize(40);
            g.drawString("Tap and hold the left side of the screen to rise.", 640, 300, paint);
            g.drawString("Tap the right side of the screen when the icon appears for invincibility", 640, 350, paint);
            // Draws a 5-pixel white bar, 880 wide, from x 200 under the survival-mode
            // invincibility hint.
            g.drawRect(200, 335, 880, 5, Color.WHITE);
            g.drawString("SURVIVE.", 640, 450, paint);
        }
    }

    private void drawRunningUI() {
        Graphics g = game.getGraphics();
    }

    /**
     * Resets the static counters, the score and the shared player so the next screen starts fresh.
     * It also clears the static paint, which the next constructor replaces, then asks the runtime
     * to run garbage collection.
     */
    private void nullify() {
        paint = null;
        fasterCount = 0;
        sprayCount = 0;
        bombCount = 0;
        score = 0;
        shots = new ArrayList<>();
        myShots = new ArrayList<>();
        player = new Character(Character.MONKEYBOY);
        System.gc();
    }

    /**
     * A release inside the canvas returns to the menu. An interstitial ad is shown about half
     * the time, when nextInt(100) is below 50.
     */
    private void updateGameOver(List<Input.TouchEvent> touchEvents) {
        for (Input.TouchEvent t : touchEvents) {
            if (t.type == Input.TouchEvent.TOUCH_UP)
                if (t.x < 1280 && t.y < 800) {
                    nullify();
                    if (rnd.nextInt(100) < 50)
                        BurpGame.adhandler.showInterstitial(null);
                    game.setScreen(new MainMenuScreen(game));
                }
        }
    }

    /**
     * Resumes on the first qualifying event but keeps looping. Later events in the same batch
     * repeat the same state change.
     */
    private void updatePaused(List<Input.TouchEvent> touchEvents) {
        // Any event other than a release resumes play.
        for (Input.TouchEvent t : touchEvents)
            if (t.type != Input.TouchEvent.TOUCH_UP) {
                if (BurpGame.musicEnabled)
                    Assets.gameMusic.play();
                state = GameState.Running;
                Assets.gameMusic.setVolume(1);
            }
    }

    /**
     * Any touch at all starts the round and zeroes the static score and projectile count. Because
     * update() checks states in sequence, the same batch then goes straight to updateRunning() in
     * this frame.
     */
    private void updateReady(List<Input.TouchEvent> touchEvents) {
        if (touchEvents.size() > 0) {
            state = GameState.Running;
            score = 0;
            prjCount = 0;
        }
    }

    /**
     * Reads input, then advances the clock, entities and achievements, and checks collisions last
     * so hits use this frame's positions. The game-over check comes first, so the rest of the
     * method still runs once on the frame the state changes.
     */
    private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {
        int len = touchEvents.size();

        invincibilityTimeout -= deltaTime;
        if (enemies.size() > 0) {
            // Victory waits until the boss's health is below 1 and its death animation has
            // finished, so the animation plays out before the result screen.
            if (enemies.get(0).getHealth() < 1)
                if (!enemies.get(0).isAnimatingDeath()) {
                    quoteIndex = rnd.nextInt(helpfulQuotes.length);
                    state = GameState.GameOver;
                    Assets.gameMusic.pause();
                    if (BurpGame.soundEnabled)
                        Assets.death.play(50f);
                }
        }
        for (int i = 0; i < len; i++) {
            t = touchEvents.get(i);
            // Both movement buttons see every event, whatever its type. The toggles they set are
            // read once after the loop.
            leftButton.update(t.x, t.y);
            rightButton.update(t.x, t.y);
            if (t.type == Input.TouchEvent.TOUCH_DOWN) {

                // Touches left of x 400 control rising. Touches right of 400 only stop firing on
                // release, and a touch exactly at 400 does neither.
                if (t.x < 400) {
                    if (!player.isAnimatingDeath())
                        player.moveUp();
                }
                // The else-if chain lets one event summon at most one helper. The knife, fork and
                // spoon helpers spawn at x 20, level with the player.
                if (power1.isUnder(t.x, t.y)) {
                    if (BurpGame.soundEnabled)
                        Assets.summon.play(0.3f);
                    helpers.add(new Enemy(Enemy.HELPER_KNIFE, 20, player.getY(), Enemy.INLINE, GameScreen.difficulty));

                } else if (power2.isUnder(t.x, t.y)) {
                    if (BurpGame.soundEnabled)
                        Assets.summon.play(0.3f);
                    helpers.add(new Enemy(Enemy.HELPER_FORK, 20, player.getY(), Enemy.INLINE, GameScreen.difficulty));

                } else if (power3.isUnder(t.x, t.y)) {
                    if (BurpGame.soundEnabled)
                        Assets.summon.play(0.3f);
                    helpers.add(new Enemy(Enemy.HELPER_SPOON, 20, player.getY(), Enemy.INLINE, GameScreen.difficulty));

                }
            }
            if (t.type == Input.TouchEvent.TOUCH_UP) {
                if (t.x < 400) {
                    if (!player.isAnimatingDeath())
                        player.stopMovingVertical();
                } else if (t.x > 400) player.stopFire();
            }
            if (t.type == Input.TouchEvent.TOUCH_HOLD) {
                if (t.x < 400) {
                    if (!player.isAnimatingDeath())
                        player.moveUp();
                }
                leftButton.update(t.x, t.y);
                rightButton.update(t.x, t.y);
            }
        }

        // Left takes precedence. When both buttons toggled in one frame, only moveLeft() runs, and
        // the right button's toggle stays set for the next frame.
        if (leftButton.getAndResetToggled()) {
            player.moveLeft();
        } else if (rightButton.getAndResetToggled()) {
            player.moveRight();
        }
        // This blink clock runs only while fewer than four power-up shots remain. For example,
        // with deltaTime 2 per frame, dt grows by 0.02 per frame and passes 0.125 after 7 frames,
        // flipping toggle.
        if (player.getPowerUpCount() < 4) {
            frameCount++;
            dt += deltaTime / 100;
            if (dt > 1.0 / updateRate) {
                // fps is frames divided by elapsed dt. For example, 7 frames over 0.14 gives 50.
                fps = (int) (frameCount / dt);
                frameCount = 0;
                dt -= 1.0 / updateRate;
                if (toggle) toggle = false;
                else toggle = true;
            }
        }
        // timer gains 1 each time timerCounter passes 100, and any overshoot is dropped. For
        // example, 99 + 2 gives timer++ and timerCounter = 0.
        timerCounter += deltaTime;
        timerMillisec += deltaTime;
        if (timerCounter > 100) {
            timer++;
            timerCounter = 0;
        }
        // timerMillisec wraps to 0 only after passing 100, so it can be shown as 100 for a frame.
        // With timer 12 and timerMillisec 7, the HUD reads "12.7".
        if (timerMillisec > 100) timerMillisec = 0;
        for (int i = 0; i < shots.size(); i++) {
            // Each removed projectile also lowers the shared prjCount that updateReady() resets.
            if (shots.get(i).removable()) {
                shots.remove(shots.get(i));
                prjCount--;
            }
        }
        for (int i = 0; i < myEffects.size(); i++) {
            if (myEffects.get(i).isDone()) {
                myEffects.remove(myEffects.get(i));
            }
        }


        if (livesLeft == 0) {
            state = GameState.GameOver;
        }
        player.update(deltaTime, shots, myShots, myEffects, enemies);
        background.update(deltaTime);
        // Uses the field i rather than a local counter. A removable enemy adds a point to score
        // and levelCounter. Every other enemy is updated with shots so its fire can reach the
        // player.
        for (i = 0; i < enemies.size(); i++) {
            e = enemies.get(i);
            if (e.isRemovable()) {
                score++;
                levelCounter++;
                enemies.remove(e);
                enemyCount--;
            } else
                e.update(deltaTime, shots, player);
        }
        // Sniper needs both static streaks to equal exactly 30 on the same frame. The next two
        // achievements need a zero shot streak once score reaches 150 and 250.
        if ((enemyStreak == 30) && (shotStreak == 30) && (!sniperAchievementEarned)) {
            BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.achievement_sniper));
            sniperAchievementEarned = true;
        }
        if ((shotStreak == 0) && (score >= 150) && (!wrongmodeAchievementEarned)) {
            BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.achievement_wrongmode));
            wrongmodeAchievementEarned = true;
        }
        if ((shotStreak == 0) && (score >= 250) && (!noguardAchievementEarned)) {
            BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.achievement_noguard));
            noguardAchievementEarned = true;
        }
        if (powerupCount > 30 && (!kleptoAchievementEarned)) {
            BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.achievement_kleptomaniac));
            kleptoAchievementEarned = true;
        }
        // Projectiles, effects and helpers move only after the player, background and enemies have
        // updated. Helpers receive myShots, the list the player also fires into.
        for (Projectile shot : shots) {
            shot.update(deltaTime);
        }
        for (Projectile shot : myShots) {
            shot.update(deltaTime);
        }
        for (Effect effect : myEffects) {
            effect.update(deltaTime);
        }
        for (Enemy helper : helpers) {
            helper.update(deltaTime, myShots, player);
        }
        checkCollisions();

    }

    /**
     * The first press pauses and lowers the music to 0.3. A second press while paused sets quit,
     * ends the round and stops the music.
     */
    @Override
    public void backButton() {
        if (state == GameState.Running) {
            pause();
            Assets.gameMusic.setVolume(0.3f);
        } else if (state == GameState.Paused) {
            quit = true;
            state = GameState.GameOver;
            Assets.gameMusic.stop();
        }
    }

    /**
     * Besides releasing the music, this resets the static powerupCount that the kleptomaniac
     * achievement reads.
     */
    @Override
    public void dispose() {
        Assets.gameMusic.dispose();
        powerupCount = 0;
    }

    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();
        paint.setTextSize(30);
        background.paint(g);
        for (Enemy enemy : enemies) {
            enemy.paint(g);
        }
        for (Projectile shot : shots) {
            shot.paint(g);
        }
        for (Projectile shot : myShots) {
            shot.paint(g);
        }
        for (Enemy helper : helpers) {
            helper.paint(g);
        }
        paint.setTextSize(50);
        player.paint(g);
        for (Effect myEffect : myEffects) {
            myEffect.paint(g);
        }
        paint.setTextSize(60);
        g.drawString(timer + "." + timerMillisec, 640, 50, paint);
        paint.setTextSize(40);
        g.drawString("LEVEL: " + level, 640, 780, paint);
        g.drawString("LIVES: ", 250, 40, paint);
        // Draws one marker for every started 100 health, 50 pixels apart. For example, health 250
        // gives k = 0, 100 and 200, so markers appear at x 300, 350 and 400.
        for (int k = 0; k < player.getHealth(); k += 100)
            g.drawImage(Assets.lifemarker, 300 + (k / 2), 0);
        // The player is reset here during drawing, not in update. Once it falls below 1 health or
        // passes x 1280 and any death animation has ended, it returns to (100, 400) with movement
        // stopped and 100 health.
        if ((player.getHealth() < 1) || (player.getX() > 1280)) {
            if (!player.isAnimatingDeath()) {
                player.setX(100);
                player.setY(400);
                player.stopMovingVertical();
                player.stopMovingHorizontal();
                player.setHealth(100);
                player.modifyHealth(0);
            }
        }
        if (player.isPoweredUp()) {
            // The shot count blinks between white and red through toggle only when fewer than four
            // shots remain. The color is set back to white right after the string is drawn.
            if (player.getPowerUpCount() < 4) {
                if (toggle)
                    paint.setColor(Color.WHITE);
                else paint.setColor(Color.RED);
            }
            g.drawString("SHOTS REMAINING: " + player.getPowerUpCount(), 940, 40, paint);
        }
        paint.setColor(Color.WHITE);
        upButton.paintScaled(g);
        leftButton.paintScaled(g);
        rightButton.paintScaled(g);
        power1.paint(g);
        power2.paint(g);
        power3.paint(g);
        // Each power-up with a positive static count gets a scaled button, an upgrade frame offset
        // 60 * scalingFactor up and left, and an "x N" label.
        if (fasterCount > 0) {
            power1.paintScaled(g);
            g.drawImage(Assets.upgradeButton, (int) (power1.x - 60 * scalingFactor), (int) (power1.y - 60 * scalingFactor));
            g.drawString("x " + fasterCount, (int) (1280.0F - 280 * scalingFactor),
                    (int) (800.0F - 30 * scalingFactor), paint);
        }
        if (sprayCount > 0) {
            power2.paintScaled(g);
            g.drawImage(Assets.upgradeButton, (int) (power2.x - 60 * scalingFactor), (int) (power2.y - 60 * scalingFactor));
            g.drawString("x " + sprayCount, (int) (1280.0F - 230 * scalingFactor),
                    (int) (800.0F - 180 * scalingFactor), paint);
        }
        if (bombCount > 0) {
            power3.paintScaled(g);
            g.drawImage(Assets.upgradeButton, (int) (power3.x - 60 * scalingFactor), (int) (power3.y - 60 * scalingFactor));
            g.drawString("x " + bombCount, (int) (1280.0F - 80 * scalingFactor),
                    (int) (800.0F - 230 * scalingFactor), paint);
        }

        if (state == GameState.Ready)
            drawReadyUI();
        if (state == GameState.Running)
            drawRunningUI();
        if (state == GameState.Paused)
            drawPausedUI();
        if (state == GameState.GameOver) {
            // This runs on every GameOver frame. A time is saved when the round was not quit and
            // it beats (is lower than) the stored best, or when no best is stored yet.
            // timerMillisec / 100 is integer division, so 45.60 seconds is saved as 45.
            if (!quit && (timer + (timerMillisec / 100) < BurpGame.survivalHighScore || BurpGame.survivalHighScore == 0)) {
                prefManager.saveSurvivalHS(timer + (timerMillisec / 100));
                prefManager.loadScores();
            }
            prefManager.saveUnlockStatus();
            drawGameOverUI();
        }

    }

    @Override
    public void pause() {
        if (state == GameState.Running) {
            state = GameState.Paused;
            Assets.gameMusic.pause();
        }
    }

    @Override
    public void resume() {
        if (state == GameState.Paused) {
            state = GameState.Running;
            if (BurpGame.musicEnabled)
                Assets.gameMusic.play();
            // The volume set here is 50, while updatePaused() sets it to 1 when it resumes.
            Assets.gameMusic.setVolume(50f);
        }
    }

    /**
     * The state checks are separate ifs, not an else chain. A handler that changes the state lets
     * the new state's handler run in the same frame with the same touch events.
     */
    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        if (state == GameState.Ready)
            updateReady(touchEvents);
        if (state == GameState.Running)
            updateRunning(touchEvents, deltaTime);
        if (state == GameState.Paused)
            updatePaused(touchEvents);
        if (state == GameState.GameOver)
            updateGameOver(touchEvents);
    }
}
