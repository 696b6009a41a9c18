/*
 * Runs one arcade session on a fixed 1280 by 800 canvas as a four-state machine: a Ready overlay
 * until the first touch, a Running loop, a Paused overlay and a GameOver screen that returns to
 * the main menu. Each frame, update hands the touch list to the handler for the current state, and
 * paint draws the matching layers. In Running, the frame checks for death, applies touch input,
 * spawns enemy pairs and pickups, prunes finished objects, advances every entity and resolves
 * collisions last. Score, power-up stock, the ultimate bar and the shared Paint are static fields,
 * so they outlive a single screen; the constructor, updateReady, nullify and dispose reset them.
 */
package com.dalravio.steven.dalravio.burpgame;

import android.graphics.Color;
import android.graphics.Paint;

import com.dalravio.steven.dalravio.framework.Game;
import com.dalravio.steven.dalravio.framework.Graphics;
import com.dalravio.steven.dalravio.framework.Input;
import com.dalravio.steven.dalravio.framework.Screen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class GameScreen extends Screen {

	/**
	 * Shared by every GameScreen; the death branch saves the high score through it and then
	 * reloads the scores.
	 */
	public static PrefManager prefManager = new PrefManager();

	/**
	 * Scratch references reused by the enemy update loop and checkCollisions; they hold whichever
	 * enemy or shot was handled last.
	 */
	Enemy e;

	Projectile p;

	/**
	 * Set from the constructor argument. Values 0 to 3 select the spawn delays and score saving
	 * below, and values above 1 double the ultimate bar's fill rate.
	 */
	public static int difficulty = 0;

	/**
	 * Cleared when play starts and lowered by one for each enemy killed in checkCollisions.
	 */
	public static int prjCount = 0;
	public static Paint paint = new Paint();

	/**
	 * Reset to 0 by the constructor and only compared here, in the sniper, wrong-mode and no-guard
	 * checks.
	 */
	public static int shotStreak = 0;
	/**
	 * Lowered by one on each power-up button use and cleared by dispose; the kleptomaniac check
	 * fires at 15 or more.
	 */
	public static int powerupCount = 0;

	/**
	 * Evaluated once, when the class is first loaded. The screen width converted to
	 * density-independent units divides the 569 constant, and the result is multiplied by 1.1. A
	 * 1280-pixel-wide screen at density 320 is 640 units wide, giving 569 / 640 * 1.1, about 0.98,
	 * so buttons and text shrink slightly.
	 */
	public static float scalingFactor = 569/(BurpGame.screenWidth/(BurpGame.density/160.0f))*1.1f;

	/**
	 * Time left before the next enemy pair spawns; it counts down by deltaTime only while
	 * enemyCount is below maxEnemy.
	 */
	public static float newEnemyCounter = 100;;
	public static UltimateBar ultimateBar = new UltimateBar();
	/**
	 * True while the ultimate can be fired; it gates both the ultimate button's tap and its
	 * drawing.
	 */
	public static boolean ultimateMode = false;

	public static int ultimateBits = 0;
	/**
	 * Set by UltimateBar.reset. While it is true, updateRunning drains ultimateTimeout, which also
	 * widens the shot checks in checkCollisions.
	 */
	public static boolean beginCountdown = false;

	/**
	 * Stock for each power-up button; a button is drawn and usable only while its count is above
	 * zero, and nullify clears all three.
	 */
	public static int fasterCount = 0;	//power ups
	public static int sprayCount = 0;
	public static int bombCount = 0;

	/**
	 * Records the last mode chosen: 1, 2 or 3 from the power buttons, and -1 after the ultimate.
	 */
	public static int currentMode = -1;

	public static long score = 0;

	/**
	 * Kills counted in checkCollisions; the sniper check needs exactly 30 here alongside a shot
	 * streak of exactly 30.
	 */
	int enemyStreak = 0;

	/**
	 * Button positions are measured back from the bottom-right of the 1280 by 800 canvas. With
	 * scalingFactor 1, power1 sits at x 970, y 700 and is 150 wide; a smaller factor pulls the
	 * buttons toward the corner.
	 */
	public Button power1 = new Button(Assets.upgradeFaster, (int)(1280 - 310*scalingFactor), (int)(800 - 100*scalingFactor), (int) (150*scalingFactor), scalingFactor);
	public Button power2 = new Button(Assets.upgradeSpray, (int)(1280 - 260*scalingFactor), (int)(800 - 250*scalingFactor), (int) (150*scalingFactor), scalingFactor);
	public Button power3 = new Button(Assets.upgradeBomb, (int)(1280 - 110*scalingFactor), (int)(800 - 300*scalingFactor), (int) (150*scalingFactor), scalingFactor);
	public Button ultimateButton = new Button(Assets.ultimateButton, (int)(1280 - 470*scalingFactor), (int)(800 - 150*scalingFactor), (int) (150*scalingFactor), scalingFactor);

	//Entities
	public Character player;
	/**
	 * Hostile projectiles, including pickups and upgrade drops, which checkCollisions tests
	 * against the player.
	 */
	ArrayList<Projectile> shots;
	/**
	 * The player's own shots, tested against every enemy.
	 */
	ArrayList<Projectile> myShots;
	ArrayList<Effect> myEffects;
	public ArrayList<Enemy> enemies;
	Background background;

	public Random rnd = new Random();

	/**
	 * Picked at random on death and read by drawGameOverUI.
	 */
	int quoteIndex;
	/**
	 * Range for the enemy-type roll; each spawn draws a value from 0 to 299.
	 */
	int spacer = 300;
	/**
	 * Cap on live enemies, raised by two every tenth level.
	 */
	int maxEnemy = 5;
	int enemyCount = 0;
	int level = 1;
	/**
	 * Progress toward the next level; it passes 10 after eleven kills or point-earning removals,
	 * then resets.
	 */
	long levelCounter = 0;
	int livesLeft = 1;

	/**
	 * Counts down by deltaTime. A non-down touch on the right side calls modifyHealth(0) only
	 * after it falls below zero, and that call restarts it at 1000.
	 */
	float invincibilityTimeout = 1000; 

	GameState state = GameState.Ready;

	Button upButton = new Button(Assets.upSprite, (int) (150*scalingFactor), (int)(800- 150*scalingFactor), (int) (150*scalingFactor), scalingFactor);
	Button shootButton = new Button(Assets.shootSprite, (int) (1280- 130*scalingFactor), (int)(800 - 150*scalingFactor), (int) (150*scalingFactor), scalingFactor);

	/**
	 * Current touch event, shared by the running and game-over loops.
	 */
	Input.TouchEvent t;

	/**
	 * Base text sizes; the constructor shrinks them by scalingFactor only when that factor is
	 * below 1.
	 */
	float textSize50 = 50;
	float textSize70 = 70;
	float textSize30 = 30;
	float textSize40 = 40;
	float textSize100 = 100;
	float textSize60 = 60;

	/**
	 * One entry is shown per death. The invincibility hint appears twice, so it comes up twice as
	 * often as any other entry.
	 */
	String[] helpfulQuotes = {
			"You're invincible when you're using power-ups.",
			"The secret to being good... is to not be bad.", 
			"You win some, you lose some.", 
			"True warriors can move their thumbs independently.", 
			"Don't spoon for too long. Take a break.",
			"Is there even a story?",
			"Try new strategies. You might do better.",
			"You're invincible when you're using power-ups.",
			"Some say forks are inherently evil.",
			"Have you tried stockpiling power-ups?",
			"Rate. Comment. Subscribe. Wait... this isn't YouTube.",
			"Shoot fast and early. Bask in success.",
			"Beware The Spork.",
			"If you find a spoon whispering in your ear, do not listen.",
			"It is rumored that the formidable Legendary Tongs, is a strict carnivore.",
			"Thou shalt acquire high scores.",
			"Doge is love, Doge is life.",
			":(",
			"Are you one of those rebels that plays in class?",
			"What's better than procrastination? Hold on, I'll get to the punchline later.",
			"You don't need a spoon to eat a sandwich.",
			"Get forked!",
			"Better luck next time",
			"Spooning leads to forking."};

	/**
	 * Frame counter and elapsed time for a rate estimate taken every quarter unit of dt; each
	 * estimate also flips toggle, which drives the blinking shot counter.
	 */
	int fps = 0;
	int frameCount = 0;
	double dt = 0;
	double updateRate = 4;
	boolean toggle = false;

	//achievements
	boolean sporkAchievementEarned = false;
	/**
	 * Per-screen flags, so each achievement is requested at most once per game.
	 */
	boolean noguardAchievementEarned = false;
	boolean wrongmodeAchievementEarned = false;
	boolean sniperAchievementEarned = false;
	boolean kleptoAchievementEarned = false;

	/**
	 * Frames until the next pickup spawns; starting at -1 makes the first running frame spawn one.
	 */
	float ultimateCounter = -1;
	/**
	 * Countdown drained while beginCountdown is set. After 1000 units of deltaTime it rearms and
	 * the hostile shots are sorted.
	 */
	float ultimateTimeout = 1000;

	/**
	 * Builds a fresh session: new entity lists, a background for the difficulty, scaled text sizes
	 * and looping game music. It also resets the shared ultimate bar and shot streak. It must run
	 * before update or paint, because nullify on the previous screen may have left the static
	 * paint null.
	 */
	public GameScreen(Game game, int characterType, int diff) {
		super(game);

		BurpGame.adhandler.loadInterstitial(null);

		player = new Character(characterType);
		shots = new ArrayList<Projectile>();
		myShots = new ArrayList<Projectile>();
		myEffects = new ArrayList<Effect>();
		enemies = new ArrayList<Enemy>();

		newEnemyCounter = 100;

		// Replaced on each construction, since nullify leaves the shared field null when a game
		// ends.
		paint = new Paint();

		// Also arms beginCountdown, so ultimateTimeout starts draining on the first running frame.
		ultimateBar.reset();
		difficulty = diff;
		background = new Background(1, false, difficulty);

		// Text only shrinks; where the factor is 1 or more, the base sizes stay as they are.
		if(scalingFactor < 1){
			textSize50 *= scalingFactor;
			textSize70 *= scalingFactor;
			textSize30 *= scalingFactor;
			textSize40 *= scalingFactor;
			textSize100 *= scalingFactor;
			textSize60 *= scalingFactor;
		}

		power1.setBackground(Assets.upgradeButton);
		power2.setBackground(Assets.upgradeButton);
		power3.setBackground(Assets.upgradeButton);

		paint.setTextSize(textSize30);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setTypeface(BurpGame.mainTF);

		// The music object is rebuilt for each screen and released in dispose; it loops, and plays
		// only if music is enabled.
		Assets.gameMusic = game.getAudio().createMusic("GAME.ogg");
		Assets.gameMusic.setLooping(true);
		if(BurpGame.musicEnabled)
			Assets.gameMusic.play();

		shotStreak = 0;
	}

	/**
	 * Fourteen-slot meter, shared across the game through the static ultimateBar field.
	 */
	public static class UltimateBar{

		private int bits = 0;

		/**
		 * Adds one bit while below 14, or two when difficulty is 2 or 3. Starting from 0, the
		 * harder difficulties step through even values and fill after seven calls; the others fill
		 * after fourteen. On reaching 14 it sets ultimateMode and plays the ready sound, which is
		 * skipped if ultimateMode is already true.
		 */
		public void increment(){
			if(bits < 14){
				if(difficulty > 1)
					bits++;

				bits++;
			}

			if(bits == 14 && !ultimateMode){
				if(BurpGame.soundEnabled)
					Assets.ultimateAvailable.play(0.4f);

				ultimateMode = true;
			}
		}

		/**
		 * Empties the bar, clears ultimateMode and arms the ultimate countdown; it also sets the
		 * enemy spawn delay back to 100.
		 */
		public void reset(){
			ultimateMode = false;
			beginCountdown = true;
			newEnemyCounter = 100;
			bits = 0;
		}

		/**
		 * Draws the frame, then either the full overlay or one bit per filled slot, 16 px apart
		 * from x 852; with 3 bits they land at 852, 868 and 884. A full bar also forces
		 * ultimateMode on during drawing.
		 */
		public void paint(Graphics g){
			g.drawImage(Assets.ultimatebar, 844, 5);

			if(bits == 14){
				g.drawImage(Assets.ultimatefull, 844, 5);
				ultimateMode = true;
			}else
				for(int i = 0; i < bits; i++){
					g.drawImage(Assets.bit, (i*16)+852, 13);
				}
		}
	}

	/**
	 * Handlers are checked in sequence rather than with else, so a state change takes effect
	 * within the same frame. The touch that leaves Ready is also processed by updateRunning, and a
	 * death hands the same touch list to updateGameOver.
	 */
	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

		if(state == GameState.Ready)
			updateReady(touchEvents);
		if(state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
		if(state == GameState.Paused)
			updatePaused(touchEvents);
		if(state == GameState.GameOver)
			updateGameOver(touchEvents);
	}

	/**
	 * A touch event of any type starts play and clears the score and kill counter carried over in
	 * the static fields.
	 */
	private void updateReady(List<Input.TouchEvent> touchEvents) {
		if(touchEvents.size() > 0){
			state = GameState.Running;

			score = 0;
			prjCount = 0;
		}
	}

	/**
	 * Runs one gameplay frame in a fixed order: death is checked before input, spawning and
	 * movement, and collisions run last, against positions just updated. The death branch does not
	 * return, so the rest of this frame still runs after the state becomes GameOver.
	 */
	private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {
		int len = touchEvents.size();

		invincibilityTimeout -= deltaTime;

		//first- check if player is dead. If so, do stuff...
		if(player.getHealth() < 1 && !player.isAnimatingDeath()){

			// Runs only on the frame where health is below 1 and no death animation is playing;
			// the state change stops it from repeating on later frames.
			quoteIndex = rnd.nextInt(helpfulQuotes.length);

			state = GameState.GameOver;

			// The long score is cast to int for both the leaderboard and local saving.
			BurpGame.playGamesHandler.putArcadeHighScore((int) score, difficulty);

			// All four cases run the same steps, and a difficulty outside 0 to 3 skips them. The
			// robodoge and butt unlocks each happen once, guarded by their flags, while the 400 to
			// 1000 tiers are requested on every qualifying death. A score of 650 requests robodoge
			// and butt if not yet earned, plus the 400 and 600 tiers.
			switch(difficulty){
			case 0:

				prefManager.saveArcadeHS((int) score, difficulty);
				prefManager.loadScores();

				//robodoge unlock
				if(!BurpGame.robodogeUnlocked && score >= 100){
					BurpGame.robodogeUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.robodoge));
				}

				//butt
				if(!BurpGame.buttUnlocked && score >= 200){
					BurpGame.buttUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.flappycheeks));			
				}

				//400
				if(score >= 400){
					BurpGame.buttUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.earned400));			
				}

				//600
				if(score >= 600){
					BurpGame.buttUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.earned600));			
				}

				//800
				if(score >= 800){
					BurpGame.buttUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.earned800));			
				}

				//1000
				if(score >= 1000){
					BurpGame.buttUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.earned1000));			
				}

				break;

			case 1:

				prefManager.saveArcadeHS((int) score, difficulty);
				prefManager.loadScores();

				//robodoge unlock
				if(!BurpGame.robodogeUnlocked && score >= 100){
					BurpGame.robodogeUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.robodoge));
				}

				//butt
				if(!BurpGame.buttUnlocked && score >= 200){
					BurpGame.buttUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.flappycheeks));			
				}

				//400
				if(score >= 400){
					BurpGame.buttUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.earned400));			
				}

				//600
				if(score >= 600){
					BurpGame.buttUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.earned600));			
				}

				//800
				if(score >= 800){
					BurpGame.buttUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.earned800));			
				}

				//1000
				if(score >= 1000){
					BurpGame.buttUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.earned1000));			
				}

				break;

			case 2:

				prefManager.saveArcadeHS((int) score, difficulty);
				prefManager.loadScores();

				//robodoge unlock
				if(!BurpGame.robodogeUnlocked && score >= 100){
					BurpGame.robodogeUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.robodoge));
				}

				//butt
				if(!BurpGame.buttUnlocked && score >= 200){
					BurpGame.buttUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.flappycheeks));			
				}

				//400
				if(score >= 400){
					BurpGame.buttUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.earned400));			
				}

				//600
				if(score >= 600){
					BurpGame.buttUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.earned600));			
				}

				//800
				if(score >= 800){
					BurpGame.buttUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.earned800));			
				}

				//1000
				if(score >= 1000){
					BurpGame.buttUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.earned1000));			
				}

				break;

			case 3:

				prefManager.saveArcadeHS((int) score, difficulty);
				prefManager.loadScores();

				//robodoge unlock
				if(!BurpGame.robodogeUnlocked && score >= 100){
					BurpGame.robodogeUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.robodoge));
				}

				//butt
				if(!BurpGame.buttUnlocked && score >= 200){
					BurpGame.buttUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.flappycheeks));			
				}

				//400
				if(score >= 400){
					BurpGame.buttUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.earned400));			
				}

				//600
				if(score >= 600){
					BurpGame.buttUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.earned600));			
				}

				//800
				if(score >= 800){
					BurpGame.buttUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.earned800));			
				}

				//1000
				if(score >= 1000){
					BurpGame.buttUnlocked = true;
					BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.earned1000));			
				}

				break;
			}

			// Runs whatever the difficulty, persisting the unlock flags set above.
			prefManager.saveUnlockStatus();

			Assets.gameMusic.pause();

			if(BurpGame.soundEnabled)
				Assets.death.play(50);
		}

		// Each touch is classified by its x on the 1280-wide canvas: below 400 it controls
		// movement, and at 400 or more it fires or presses the on-screen buttons.
		for(int i = 0; i < len; i++){
			//process input here...
			t = touchEvents.get(i);

			if(t.type == Input.TouchEvent.TOUCH_DOWN){
				if(t.x < 400 && !player.isAnimatingDeath())
					player.moveUp();

				// A tap on the ultimate button does not fire, but a tap on a power button at x 400
				// or more both fires and uses the power-up.
				if(t.x >= 400 && !ultimateButton.isUnder(t.x, t.y))
					player.fire();

				// The else-if chain applies at most one power-up per touch, checked in the order
				// faster, spray, bomb, ultimate, and each needs stock above zero.
				if(power1.isUnder(t.x, t.y) && fasterCount > 0){
					if(BurpGame.soundEnabled)
						Assets.poweredUp.play(0.3f);

					player.doUpgrade(Projectile.UPGRADE_FASTER);
					player.modifyHealth(0);
					currentMode = 1;
					fasterCount--;	
					powerupCount--;
				}else if(power2.isUnder(t.x, t.y) && sprayCount > 0){
					if(BurpGame.soundEnabled)
						Assets.poweredUp.play(0.3f);

					player.doUpgrade(Projectile.UPGRADE_SPRAY);
					player.modifyHealth(0);
					currentMode = 2;
					sprayCount--;
					powerupCount--;
				}else if(power3.isUnder(t.x, t.y) && bombCount > 0){
					if(BurpGame.soundEnabled)
						Assets.poweredUp.play(0.3f);

					player.doUpgrade(Projectile.UPGRADE_BOMB);
					player.modifyHealth(0);
					currentMode = 3;
					bombCount--;
					powerupCount--;
				}else if(ultimateButton.isUnder(t.x, t.y) && ultimateMode){

					// Every character type receives the same ULTIMATE upgrade; createShot is then
					// called right away and currentMode returns to -1.
					if(player.type == Character.MONKEYBOY)
						player.doUpgrade(Projectile.ULTIMATE);
					else if(player.type == Character.ROBODOGE)
						player.doUpgrade(Projectile.ULTIMATE);
					else
						player.doUpgrade(Projectile.ULTIMATE);

					player.modifyHealth(0);
					player.createShot(shots, myShots, myEffects, enemies);
					currentMode = -1;
				}	

			}else{
				// Covers moves and holds as well as releases on the right side, limited by
				// invincibilityTimeout to one call per 1000 units of deltaTime.
				if(t.x >= 400 && invincibilityTimeout < 0){
					player.modifyHealth(0);
					invincibilityTimeout = 1000;
				}
			}

			// Releasing on the left stops vertical motion unless the death animation is playing;
			// releasing on the right stops firing.
			if(t.type == Input.TouchEvent.TOUCH_UP){
				if(t.x < 400){
					if(!player.isAnimatingDeath()){
						player.stopMovingVertical();
					}
				}else if(t.x >= 400){
					player.stopFire();
				}
			}

			// Holding on the left keeps the player rising, the same as the initial press.
			if(t.type == Input.TouchEvent.TOUCH_HOLD && (t.x < 400) && !player.isAnimatingDeath() )
				player.moveUp();

		}

		//count down the ultimate timeout.

		if(beginCountdown)
			ultimateTimeout -= deltaTime;

		// Once the armed countdown drops below zero it rearms and stops, and the hostile shots are
		// sorted by their own ordering.
		if(ultimateTimeout < 0){
			ultimateTimeout = 1000;
			beginCountdown = false;

			//sort the enemy shots.
			Collections.sort(shots);
		}

		//spawn enemies while below the maximum.
		if(enemyCount < maxEnemy){
			// Counts down only while below the cap. Each expiry spawns two enemies, so the count
			// can end one over maxEnemy: with a cap of 5, a count of 4 becomes 6.
			newEnemyCounter -= deltaTime;

			if(newEnemyCounter < 0 ){
				// The next delay shrinks as the level rises and has a floor. Difficulty 0 at level
				// 1 waits 300 / 0.5 = 600; at level 9 it computes about 67, under 70, so it
				// becomes 71. Difficulty 3 at level 7 computes about 17 and becomes 21. Any other
				// difficulty leaves the counter negative, so a pair spawns every frame until the
				// cap is reached.
				switch(difficulty){
				case 0:
					newEnemyCounter = 300/((level)/2f);
					if(newEnemyCounter < 70)
						newEnemyCounter = 71;
					break;

				case 1:
					newEnemyCounter = 300/((level)/1.5f);
					if(newEnemyCounter < 30)
						newEnemyCounter = 31;
					break;

				case 2:
					newEnemyCounter = 100/((level)/1.5f);
					if(newEnemyCounter < 30)
						newEnemyCounter = 31;
					break;

				case 3:
					newEnemyCounter = 80/((level)/1.5f);
					if(newEnemyCounter < 20)
						newEnemyCounter = 21;
					break;
				}

				//rare spork spawn
				int n = rnd.nextInt(spacer);

				// Roll 69 is checked first, so a spork has a 1-in-300 chance at any level. The
				// other thresholds use integer division: at level 4, rolls 0 to 9 give a knife, 10
				// to 19 a fork and the rest a spoon; at level 1, only rolls 0 to 1 give a knife
				// and 2 to 4 a fork.
				if(n == 69)
					enemies.add(new Enemy(Enemy.ENEMY_SPORK, 1280, player.getY()-50, Enemy.ABOVE, difficulty));

				else if(n < (level * 5)/2)
					enemies.add(new Enemy(Enemy.ENEMY_KNIFE, 1280, player.getY()-50, Enemy.ABOVE, difficulty));
				else if(n < (level * 10)/2)
					enemies.add(new Enemy(Enemy.ENEMY_FORK, 1280, player.getY()-50, Enemy.ABOVE, difficulty));
				else
					enemies.add(new Enemy(Enemy.ENEMY_SPOON, 1280, player.getY()-50, Enemy.ABOVE, difficulty));

				enemyCount++;

				// The second enemy sits 100 px lower and is never a spork.
				n = rnd.nextInt(spacer);
				if(n < (level * 5)/2)
					enemies.add(new Enemy(Enemy.ENEMY_KNIFE, 1280, player.getY()+50, Enemy.BELOW, difficulty));
				else if(n < (level * 10)/2)
					enemies.add(new Enemy(Enemy.ENEMY_FORK, 1280, player.getY()+50, Enemy.BELOW, difficulty));
				else
					enemies.add(new Enemy(Enemy.ENEMY_SPOON, 1280, player.getY()+50, Enemy.BELOW, difficulty));

				enemyCount++;

			}
		}

		//generate ultimates.
		ultimateCounter--;

		// Counted in frames rather than deltaTime. Each expiry spawns a pickup at the right edge,
		// with y between 50 and 749, and waits 0 to 299 frames for the next one.
		if(ultimateCounter < 0){
			ultimateCounter = rnd.nextInt(300);
			shots.add(new Projectile(4, 0, Projectile.PICKUP, 1280, rnd.nextInt(700) + 50));
		}

		// Timed only while fewer than 4 power-up shots remain, which is when the counter blinks.
		// dt gains deltaTime / 100, so with updateRate 4 the toggle flips each time about 25 units
		// of deltaTime build up; 30 frames over that span give fps of about 30 / 0.25 = 120.
		if(player.getPowerUpCount() < 4){
			frameCount++;
			dt += deltaTime/100;

			if(dt > 1/updateRate){
				fps = (int) (frameCount / dt);
				frameCount = 0;
				dt -= 1/updateRate;

				if(toggle)
					toggle = false;
				else
					toggle = true;
			}
		}

		//other checks
		for(int i = 0; i < shots.size(); i++){
			// Removing by index inside a forward loop shifts the next item into slot i, so that
			// item is skipped and checked again next frame.
			if(shots.get(i).removable())
				shots.remove(i);
		}
		for(int i = 0; i < myShots.size(); i++){
			if(myShots.get(i).removable())
				myShots.remove(i);
		}
		for(int i = 0; i < myEffects.size(); i++){
			if(myEffects.get(i).isDone())
				myEffects.remove(i);
		}


		if(livesLeft == 0)
			state = GameState.GameOver;

		// Eleven points of levelCounter raise the level. Every tenth level adds two to the enemy
		// cap, and each level-up flashes the background.
		if(levelCounter > 10){
			levelCounter = 0;
			level++;
			if(level%10 == 0)
				maxEnemy +=2;

			background.flash();
		}

		//update everything
		player.update(deltaTime, shots, myShots, myEffects, enemies);
		background.update(deltaTime);

		// A removable enemy still above 1 health earns one point and level progress; removable
		// enemies at lower health earn nothing here, since kills are counted in checkCollisions.
		// Each removal frees a spawn slot.
		for(int i = 0; i < enemies.size(); i++){
			e = enemies.get(i);

			if(e.isRemovable()){
				if(e.health > 1){
					myEffects.add(new Effect(false, 50, e.getY(), Effect.SCORE_UP, "+1"));
					score++;
					levelCounter++;
				}
				enemies.remove(e);
				enemyCount--;
			}else
				e.update(deltaTime, shots, player);
		}

		//achievement enforcement
		if(enemyStreak == 30 && shotStreak == 30 && !sniperAchievementEarned){
			// The equality tests need both streaks at exactly 30 on the same frame.
			BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.achievement_sniper));
			sniperAchievementEarned = true;
		}

		// The 100 and 175 score thresholds apply only while shotStreak is still 0.
		if(shotStreak == 0 && score >= 100 && !wrongmodeAchievementEarned){
			BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.achievement_wrongmode));
			wrongmodeAchievementEarned = true;
		}

		if(shotStreak == 0 && score >= 175 && !noguardAchievementEarned){
			BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.achievement_noguard));
			noguardAchievementEarned = true;
		}

		if(powerupCount >= 15 && !kleptoAchievementEarned){
			BurpGame.playGamesHandler.unlockAchievement(BurpGame.getContextOfApplication().getString(R.string.achievement_kleptomaniac));
			kleptoAchievementEarned = true;
		}


		// Projectiles and effects move after the player and enemies, so checkCollisions sees this
		// frame's final positions.
		Iterator<Projectile> proj= shots.iterator();
		while(proj.hasNext()){
			proj.next().update(deltaTime);
		}
		Iterator<Projectile> proj2= myShots.iterator();
		while(proj2.hasNext()){
			proj2.next().update(deltaTime);
		}
		Iterator<Effect> eff= myEffects.iterator();
		while(eff.hasNext()){
			eff.next().update(deltaTime);
		}

		checkCollisions();
	}

	/**
	 * Any event other than a release resumes play at full volume, undoing the 0.3 that backButton
	 * sets; music restarts only if it is enabled.
	 */
	private void updatePaused(List<Input.TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for(int i = 0; i < len; i++){
			Input.TouchEvent event = touchEvents.get(i);
			if(event.type != Input.TouchEvent.TOUCH_UP){
				if(BurpGame.musicEnabled)
					Assets.gameMusic.play();
				state = GameState.Running;

				Assets.gameMusic.setVolume(1f);
			}
		}
	}

	/**
	 * A release anywhere on the 1280 by 800 canvas clears the static session state, shows an
	 * interstitial on half the rolls (values 0 to 49 of 100) and opens the main menu.
	 */
	private void updateGameOver(List<Input.TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for(int i = 0; i < len; i++){
			t = touchEvents.get(i);
			if(t.type == Input.TouchEvent.TOUCH_UP){
				if(t.x<1280 && t.y<800){
					nullify();
					if(rnd.nextInt(100) < 50)
						BurpGame.adhandler.showInterstitial(null);

					game.setScreen(new MainMenuScreen(game));
				}
			}
		}
	}

	/**
	 * The Ready and Paused overlays draw over the live playfield, while GameOver draws only its
	 * own panel, without the playfield.
	 */
	@Override
	public void paint(float deltaTime) {
		if(state == GameState.Ready){
			drawRunningUI();
			drawReadyUI();
		}
		if(state == GameState.Running)
			drawRunningUI();
		if(state == GameState.Paused){
			drawRunningUI();
			drawPausedUI();
		}
		if(state == GameState.GameOver)
			drawGameOverUI();

	}

	/**
	 * Music pauses in any state, but only a Running game moves to Paused.
	 */
	@Override
	public void pause() {
		Assets.gameMusic.pause();

		if(state == GameState.Running){
			state = GameState.Paused;
			Assets.gameMusic.pause();
		}
	}

	/**
	 * Music restarts only if it is enabled; a Paused game goes straight back to Running without
	 * waiting for a touch.
	 */
	@Override
	public void resume() {

		if(BurpGame.musicEnabled){
			Assets.gameMusic.play();
			Assets.gameMusic.setVolume(50);
		}
		if(state == GameState.Paused)
			state = GameState.Running;

	}

	/**
	 * Releases this screen's music and clears the shared power-up use count; nullify clears the
	 * other statics.
	 */
	@Override
	public void dispose() {
		Assets.gameMusic.dispose();
		powerupCount = 0;
	}

	/**
	 * The first press in Running pauses and lowers the music to 0.3, and a press while Paused ends
	 * the game with the music stopped. Presses in Ready or GameOver do nothing.
	 */
	@Override
	public void backButton() {
		if(state == GameState.Running){
			pause();
			// A second BACK sets GameOver directly, so the death branch in updateRunning never
			// runs: no high score is saved, no achievements are checked and quoteIndex keeps its
			// last value.
			Assets.gameMusic.setVolume(0.3f);
		} else if (state == GameState.Paused){
			state = GameState.GameOver;
			Assets.gameMusic.stop();
		}
	}

	/**
	 * Clears statics that would otherwise carry into the next session and replaces the shot lists
	 * and player. paint stays null until the next constructor replaces it, and the enemy and
	 * effect lists are left as they are.
	 */
	private void nullify(){
		paint = null;
		fasterCount = 0;
		sprayCount = 0;
		bombCount = 0;
		score = 0;
		shots = new ArrayList<Projectile>();
		myShots = new ArrayList<Projectile>();
		player = new Character(Character.MONKEYBOY);
		System.gc();
	}

	/**
	 * Uses fixed text sizes of 100 and 40 rather than the scaled ones, and leaves paint white at
	 * size 40.
	 */
	private void drawReadyUI() {
		Graphics g = game.getGraphics();

		g.drawARGB(155, 0, 0, 0);

		paint.setTextSize(100);

		paint.setColor(Color.DKGRAY);
		g.drawString("ARCADE MODE", 640, 150, paint);
		paint.setColor(Color.WHITE);
		g.drawString("ARCADE MODE", 640, 150, paint);

		paint.setTextSize(40);
		g.drawString("Tap and hold the left side of the screen to rise.", 640, 300, paint);
		g.drawString("Tap or hold the right side of the screen to fire.", 640, 350, paint);

		g.drawString("SURVIVE.", 640, 450, paint);
	}

	/**
	 * Draws back to front: background, enemies, hostile shots, player shots, the player and
	 * effects, then the HUD, so buttons and counters sit on top.
	 */
	private void drawRunningUI() {
		Graphics g = game.getGraphics();

		paint.setTextSize(textSize30);

		background.paint(g);

		//draw everything on screen
		Iterator<Enemy> enemy = enemies.iterator();
		while(enemy.hasNext()){
			enemy.next().paint(g);
		}

		Iterator<Projectile> proj= shots.iterator();
		while(proj.hasNext()){
			proj.next().paint(g);
		}
		Iterator<Projectile> proj2= myShots.iterator();
		while(proj2.hasNext()){
			proj2.next().paint(g);
		}

		paint.setTextSize(textSize50);

		player.paint(g);

		Iterator<Effect> eff= myEffects.iterator();
		while(eff.hasNext()){
			eff.next().paint(g);
		}

		paint.setTextSize(60);
		g.drawString("" + score, 640, 50, paint);

		paint.setTextSize(textSize40);
		g.drawString("LEVEL: " + level, 640, 780, paint);

		g.drawString("LIVES: ", 250, 45, paint);

		// Draws one marker per started 100 health, 50 px apart from x 300: health 250 draws
		// markers at 300, 350 and 400.
		for(int i = 0; i < player.getHealth(); i+=100){
			g.drawImage(Assets.lifemarker, i/2 + 300, 5);
		}

		// Below 4 remaining shots the label alternates white and red each time updateRunning flips
		// toggle; the color is set back to white after the ultimate bar is drawn.
		if(player.isPoweredUp()){
			if(player.getPowerUpCount() < 4){
				if(toggle)
					paint.setColor(Color.WHITE);
				else
					paint.setColor(Color.RED);
			}

			paint.setTextSize(40);
			g.drawString("SHOTS REMAINING: " + player.getPowerUpCount(), 640, 100, paint);
		}

		ultimateBar.paint(g);

		paint.setColor(Color.WHITE);

		upButton.paintScaled(g);
		shootButton.paintScaled(g);

		if(ultimateMode)
			ultimateButton.paintScaled(g);

		// Each count is drawn 30 and 70 scaled units inside its button, and only while that stock
		// remains.
		if(fasterCount>0){
			power1.paintScaled(g);
			g.drawString("x " + fasterCount, (int)(power1.x + 30*scalingFactor), (int)(power1.y + 70*scalingFactor), paint);
		}

		if(sprayCount>0){
			power2.paintScaled(g);
			g.drawString("x " + sprayCount, (int)(power2.x + 30*scalingFactor), (int)(power2.y + 70*scalingFactor), paint);
		}

		if(bombCount>0){
			power3.paintScaled(g);
			g.drawString("x " + bombCount, (int)(power3.x + 30*scalingFactor), (int)(power3.y + 70*scalingFactor), paint);
		}

	}

	/**
	 * Paused overlay on the dimmed playfield, with text size fixed at 50.
	 */
	private void drawPausedUI() {
		Graphics g = game.getGraphics();

		g.drawARGB(155, 0, 0, 0);

		paint.setTextSize(50);

		g.drawString("PAUSED", 640, 400, paint);
		g.drawString("Press BACK again to quit", 640, 470, paint);
	}

	private void drawGameOverUI() {
		Graphics g = game.getGraphics();
		g.drawARGB(155, 0, 0, 0);
		paint.setTextSize(50);
		g.drawString("GAME OVER.", 640, 300, paint );
		paint.setTextSize(70);
		g.drawString("SCORE: " + score, 640, 390, paint);
		paint.setTextSize(30);
		// quoteIndex is only drawn on death, so reaching this screen through BACK shows the quote
		// at the existing quoteIndex (0 on a fresh screen).
		g.drawString(helpfulQuotes[quoteIndex], 640, 600, paint);

		paint.setTextSize(40);

		g.drawString("TAP TO CONTINUE", 640, 700, paint);
	}

	/**
	 * Resolves hits in two passes: hostile shots against the player, then each enemy against every
	 * player shot. Items are removed from the lists while their index loops run, so an item that
	 * shifts into a removed slot can be skipped until the next frame.
	 */
	private void checkCollisions() {

		//check enemy shots against the player
		for(int i = 0; i < shots.size(); i++){
			p = shots.get(i);

			// Shots flagged isUpgrade apply even while the player is invincible, and all other
			// shots apply only when the player is not. An applied shot leaves an aura or explosion
			// effect and is then consumed.
			if(player.isInBounds((int)p.getX(), (int)p.getY(), p.getWidth(), p.getHeight())){

				//upgrades override invincibility.
				if(!player.isInvincible() || p.isUpgrade){ 

					//effect and effect sounds.
					if(p.type == Projectile.PICKUP){
						myEffects.add(new Effect(false, player.getX(), player.getY() - 100, Effect.AURA, null));
					}else if(p.isUpgrade()){
						myEffects.add(new Effect(false, player.getX(), player.getY(), Effect.PAURA, null));
						myEffects.add(new Effect(false, player.getX(), player.getY() - 100, Effect.AURA, null));
					}else{
						//hit effect
						myEffects.add(new Effect(false, (int)p.getX(), (int)p.getY(), Effect.EXPLODE, null));
					}

					if(BurpGame.soundEnabled)
						Assets.hit.play(0.3f);

					p.doUpgrade(player);

					shots.remove(p); 
				}

				//note that ultimate causes no damage.
				if(p.type != Projectile.PICKUP){
					// Runs for any overlapping non-pickup shot, outside the invincibility check
					// above, using the shot's power.
					player.modifyHealth(p.getPower());
				}

				// Invincibility is read after modifyHealth, so the vibration reflects the player's
				// state after the hit.
				if(!p.isUpgrade() && !player.isInvincible()){ //did the player actually take damage here?
					BurpGame.vibrate.vibrate(70L);
				}
			}
		}

		//check shots from player against other baddies
		for(int i = 0; i < enemies.size(); i++){
			e = enemies.get(i);

			for(int count = 0; count < myShots.size(); count++){
				p = myShots.get(count); //shot

				if( p.getX() + p.width > e.getX()){ //only check shots that reach past the enemy's left edge.

					if(!e.isAnimatingDeath()){ //the enemy is definitely killable...
						if(e.isInBounds((int)p.getX(), (int)p.getY(), p.getWidth(), p.getHeight())){
							if(!e.isInvincible()){
								e.modifyHealth(p.getPower());

								if(e.getHealth() < 1){

									// On a kill, the enemy is knocked away at the shot's speed
									// divided by its weight, truncated: a shot moving 20 in x
									// against weight 4 sends it off at 5.
									levelCounter++;

									//to propel enemies through the air
									e.setSpeedX((int) (p.speedX/e.weight));
									e.setSpeedY((int) (p.speedY/e.weight));

									//ultimate and bomb shots score double
									if (p.type == Projectile.ULTIMATE || p.type == Projectile.SHOT_MONKEY_ULTIMATE || p.type == Projectile.BLANK) {
										// On this path e.score() is called twice, once inside the
										// doubled label and once on its own. Ultimate and blank
										// shots are also spent here, while monkey ultimate shots
										// carry on.
										myEffects.add(new Effect(false, e.getX() + (e.getWidth()/2), e.getY(), Effect.SCORE_UP, "+" + (e.score() * 2)));
										e.score();
										if(p.type != Projectile.SHOT_MONKEY_ULTIMATE)
											myShots.remove(p);
									} else {
										myEffects.add(new Effect(false, e.getX() + (e.getWidth()/2), e.getY(), Effect.SCORE_UP, "+" + e.score()));
									}


									//chance of upgrade
									e.createUpgrade(shots);

									//for upgrade counting
									prjCount--;

									if(e.type == Enemy.ENEMY_SPORK){
										BurpGame.playGamesHandler.unlockIncrementalAchievement(BurpGame.getContextOfApplication().getString(R.string.achievement_sporkwrangler), 1);
									}

									enemyStreak++;

									if(BurpGame.soundEnabled)
										Assets.enemyDeath.play(0.3f);
								}

								//fast and monkey ultimate shots are not used up on hit
								if(p.type != Projectile.SHOT_PLAYER_FAST && p.type != Projectile.SHOT_MONKEY_ULTIMATE){
									// For a shot already removed above, this second remove returns
									// false and changes nothing.
									myShots.remove(p);
								}

								if(BurpGame.soundEnabled)
									Assets.hit.play(0.3f);

							}
						}
					}

					// The enemy leaves the list only when its health is below 1 and no death
					// animation is running; the boolean from remove stops enemyCount from dropping
					// twice.
					if(e.getHealth() < 1 && !e.isAnimatingDeath() && enemies.remove(e))
						enemyCount--;

				}else{

					// A shot that has not reached the enemy's left edge is still tested while the
					// ultimate countdown runs, meaning once ultimateTimeout has dropped below 999.
					// Otherwise the scan of myShots for this enemy stops at that shot.
					if(ultimateTimeout < 999){ //this is the ultimate

						if(!e.isAnimatingDeath()){ //the enemy is killable...
							if(e.isInBounds((int)p.getX(), (int)p.getY(), p.getWidth(), p.getHeight())){
								if(!e.isInvincible()){
									e.modifyHealth(p.getPower());

									if(e.getHealth() < 1){

										levelCounter++;

										//to propel enemies through the air
										e.setSpeedX((int) (p.speedX/e.weight));
										e.setSpeedY((int) (p.speedY/e.weight));
										if (p.type == Projectile.ULTIMATE || p.type == Projectile.SHOT_MONKEY_ULTIMATE || p.type == Projectile.BLANK) {
											myEffects.add(new Effect(false, e.getX() + (e.getWidth()/2), e.getY(), Effect.SCORE_UP, "+" + (e.score() * 2)));
											e.score();
											if(p.type != Projectile.SHOT_MONKEY_ULTIMATE)
												myShots.remove(p);
										} else {
											myEffects.add(new Effect(false, e.getX() + (e.getWidth()/2), e.getY(), Effect.SCORE_UP, "+" + e.score()));
										}

										//chance of upgrade
										e.createUpgrade(shots);

										//for upgrade counting
										prjCount--;

										if(e.type == Enemy.ENEMY_SPORK){
											BurpGame.playGamesHandler.unlockIncrementalAchievement(BurpGame.getContextOfApplication().getString(R.string.achievement_sporkwrangler), 1);
										}

										enemyStreak++;

										if(BurpGame.soundEnabled)
											Assets.enemyDeath.play(0.2f);
									}

									//fast and monkey ultimate shots are not used up on hit
									if(p.type != Projectile.SHOT_PLAYER_FAST && p.type != Projectile.SHOT_MONKEY_ULTIMATE){
										myShots.remove(p);
									}

									if(BurpGame.soundEnabled)
										Assets.hit.play(0.3f);
									
									// Only this path adds an explosion at the enemy on every
									// damaging hit.
									myEffects.add(new Effect(false, e.getX(), e.getY(), Effect.EXPLODE, null));
								}
							}
						}

						if(e.getHealth() < 1 && !e.isAnimatingDeath() && enemies.remove(e))
							enemyCount--;
					}
					else
						break; //done with this enemy.
				}

			}

		}

	}

	/**
	 * Ready waits for a touch, Running plays, Paused waits for a touch or resume, and GameOver
	 * waits for a release.
	 */
	enum GameState {
		Ready,
		Running,
		Paused,
		GameOver
	}
}
