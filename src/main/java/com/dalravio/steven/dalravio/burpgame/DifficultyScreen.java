/*
 * Shows the four difficulty choices as wobbling, colour-pulsing labels with their arcade high
 * scores, plus four leaderboard buttons beneath them. update reads each frame's touch events: a
 * touch down in a label's box pushes that label 30 pixels lower, and a release inside a label's
 * box starts a GameScreen with MainMenuScreen.selected and a difficulty index from 0 to 3. A
 * release anywhere else puts every label back. update also advances the time and colour counters
 * that paint reads to offset and tint the labels. The back button returns to the main menu.
 */
package com.dalravio.steven.dalravio.burpgame;

import android.graphics.Color;
import android.graphics.Paint;

import com.dalravio.steven.dalravio.framework.Game;
import com.dalravio.steven.dalravio.framework.Graphics;
import com.dalravio.steven.dalravio.framework.Input.TouchEvent;
import com.dalravio.steven.dalravio.framework.Screen;

import java.util.List;

public class DifficultyScreen extends Screen {
	private double extraWobble;
	/**
	 * Vertical offsets in pixels, recomputed on each update as sine waves of amplitude 7 and added
	 * to each label's Y in paint.
	 */
	double easyWobble, normalWobble, hardWobble, insanityWobble;
	/**
	 * Label centre coordinates: the Y values rest at 400 and drop to 430 while a label is held.
	 * buttonColor is the packed colour that paint uses for the label text.
	 */
	int easyButtonY, normalButtonY, hardButtonY, insanityButtonY, easyButtonX, normalButtonX, hardButtonX, insanityButtonX, arcadeButtonX, arcadeButtonY, buttonColor,
	buttonGrey;
	/**
	 * time accumulates deltaTime and drives the wobble; buttonColorHelper sweeps back and forth
	 * between about 0 and 150 to pulse the label grey.
	 */
	float time, buttonColorHelper;
	Graphics g;
	Paint paint;
	public static int selected = -1;
	public static boolean arcadeMode = true;
	/**
	 * True while buttonColorHelper is counting up, false while it counts down.
	 */
	boolean rising;
	Button leaderboardButton, leaderboardButton1, leaderboardButton2, leaderboardButton3;
	Background bg;
	
	public DifficultyScreen(Game game) {
		super(game);
		// Initialize game objects here
		buttonColor = 0x888888;
		buttonColorHelper = 0;
		rising = true;
		arcadeButtonX = 300;
		arcadeButtonY = 620;
		easyWobble = 0;
		normalWobble = 0;
		hardWobble = 0;
		insanityWobble = 0;
		easyButtonY = 400;
		normalButtonY = 400;
		hardButtonY = 400;
		insanityButtonY = 400;
		easyButtonX = 180;
		normalButtonX = 480;
		hardButtonX = 780;
		insanityButtonX = 1080;
		
		// The leaderboard buttons sit 300 pixels apart like the labels, and their order gives the
		// index passed to leaderboardClicked.
		leaderboardButton = new Button(Assets.leaderboardButton, 120, 600);
		leaderboardButton1 = new Button(Assets.leaderboardButton, 420, 600);
		leaderboardButton2 = new Button(Assets.leaderboardButton, 720, 600);
		leaderboardButton3 = new Button(Assets.leaderboardButton, 1020, 600);

		
		// Defining a paint object
		g = game.getGraphics();
		paint = new Paint();
		paint.setTextSize(70);
		// Centred alignment makes each label's X its horizontal centre, so the shadow and the high
		// score line up under it.
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setTypeface(BurpGame.mainTF);
		bg = new Background(false);
	}

	@Override
	public void update(float deltaTime) {
		game.getGraphics();
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {			// For each touch event
			TouchEvent event = touchEvents.get(i);
			if(event.type == TouchEvent.TOUCH_DOWN) {	// Touch down event
				// The four hit boxes are 300 wide, start at x 60 and are spaced 300 apart, one per
				// label, so a touch can press at most one label.
				if(inBounds(event, 60, 360, 300, 150)) {
					easyButtonY = 430;
				} else if(inBounds(event, 360, 360, 300, 150)) {
					normalButtonY = 430;
				} else if(inBounds(event, 660, 360, 300, 150)) {
					hardButtonY = 430;
				} else if(inBounds(event, 960, 360, 300, 150)) {
					insanityButtonY = 430;
				}
			}
			if(event.type == TouchEvent.TOUCH_UP) {		// Touch up event
				// Release boxes are only 100 tall, against 150 for the press boxes, so a release
				// low in the box falls to the else branch and cancels instead of starting a game.
				if(inBounds(event, 60, 360, 300, 100)) {
					// Button 1
					arcadeMode = true;
					bg.flash();
					Assets.poweredUp.play(0.5f);
					// The last argument is the difficulty index: 0 for easy, rising to 3 for
					// insanity.
					game.setScreen(new GameScreen(game, MainMenuScreen.selected, 0));
				} else if(inBounds(event, 360, 360, 300, 100)) {
					// Button 2
					arcadeMode = true;
					bg.flash();
					Assets.poweredUp.play(0.5f);
					game.setScreen(new GameScreen(game, MainMenuScreen.selected, 1));
				} else if(inBounds(event, 660, 360, 300, 100)) {
					// Button 3
					arcadeMode = true;
					bg.flash();
					Assets.poweredUp.play(0.5f);
					game.setScreen(new GameScreen(game, MainMenuScreen.selected, 2));
				} else if(inBounds(event, 960, 360, 300, 100)) {
					// Button 4
					arcadeMode = true;
					bg.flash();
					Assets.poweredUp.play(0.5f);
					game.setScreen(new GameScreen(game, MainMenuScreen.selected, 3));
				} else {
					// A release outside all four boxes returns every label to its resting height,
					// which undoes a press that slid off its label.
					arcadeButtonY = 400;
					easyButtonY = 400;
					normalButtonY = 400;
					hardButtonY = 400;
					insanityButtonY = 400;
				}	
				// This is tested on every release, separately from the difficulty boxes above, so
				// one release is checked against both sets of targets.
				if(leaderboardButton.isUnder(event.x, event.y)) {
					BurpGame.playGamesHandler.leaderboardClicked(0);
				} else if(leaderboardButton1.isUnder(event.x, event.y)) {
					BurpGame.playGamesHandler.leaderboardClicked(1);
				} else if(leaderboardButton2.isUnder(event.x, event.y)) {
					BurpGame.playGamesHandler.leaderboardClicked(2);
				} else if(leaderboardButton3.isUnder(event.x, event.y)) {
					BurpGame.playGamesHandler.leaderboardClicked(3);
				}
			}

		}
		time += deltaTime;
		// A factor of 0.0209333 gives a period of about 300 time units (2π / 300), and 0.0314
		// gives about 200. The added phases keep the four labels out of step; for example, at time
		// 75 the easy label sits 7 pixels lower.
		easyWobble = 7 * Math.sin(0.020933333333333335 * time);
		normalWobble = 7 * Math.sin(0.020933333333333335 * time + 2.5);
		hardWobble = 7 * Math.sin(0.031400000000000004 * time + 0.5);
		insanityWobble = 7 * Math.sin(0.031400000000000004 * time + 1.7);
		if(easyWobble > 150) {
			easyWobble = 0;
			normalWobble = 0;
		}
		if(hardWobble > 100) {
			hardWobble = 0;
			insanityWobble = 0;
		}
		// The counter climbs by deltaTime until it reaches 150, then the flag flips and it falls
		// back to 0, where the flag flips again. On the frame a bound is crossed the opposite
		// branch runs at once, so the value can pass either bound by one step.
		if(buttonColorHelper < 150 && rising) {
			buttonColorHelper += deltaTime;
		} else {
			rising = false;
		}
		if(buttonColorHelper > 0 && !rising) {
			buttonColorHelper -= deltaTime;
		} else {
			rising = true;
		}
		buttonGrey = (int) (0.7933333333333333 * buttonColorHelper);
		// Each gray step is copied into all three RGB bytes, and the subtraction gives an opaque
		// gray from 0xFF878787 (buttonGrey 0) up to 0xFFFEFEFE (buttonGrey 119, since 0.7933 * 150
		// is about 119).
		buttonColor = buttonGrey + buttonGrey*0x00000100 + buttonGrey*0x00010000 - 0x787879;
		// The background keeps its own timing; it is advanced here and drawn first in paint.
		bg.update(deltaTime);
	}

	// Helper method for buttons
	private boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
		// Edges are excluded: with x 60 and width 300, only event.x from 61 to 358 counts.
		if(event.x > x && event.x < x + width - 1 && event.y > y && event.y < y + height - 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A single-choice form of update that honours only the easy label and starts an easy game when
	 * it is released.
	 */
	public void updateTutorial(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {			// For each touch event
			TouchEvent event = touchEvents.get(i);
			if(event.type == TouchEvent.TOUCH_DOWN) {	// Touch down event
				if(inBounds(event, 60, 360, 300, 150)) {
					easyButtonY = 430;
				}
			}
			if(event.type == TouchEvent.TOUCH_UP) {		// Touch up event
				if(inBounds(event, 60, 360, 300, 100)) {
					arcadeMode = true;
					bg.flash();
					Assets.poweredUp.play(0.5f);
					game.setScreen(new GameScreen(game, MainMenuScreen.selected, 0));
				}
			}

		}
	}
	public void paintTutorial(Graphics g) {
		
	}

	@Override
	public void paint(float deltaTime) {
		// The background is drawn first so that every label lies on top of it.
		bg.paint(g);

		// While BurpGame.showTutorial is set, only the background is drawn.
		if(!BurpGame.showTutorial) {
			// The text size is reset to 70 each frame because the score lines leave it at 35.
			paint.setTextSize(70);
			// Each label is drawn twice: a dark grey copy shifted 5 pixels right and down as a
			// shadow, then the pulsing-colour copy over it.
			paint.setColor(Color.DKGRAY);
			g.drawString("EASY", easyButtonX + 5, easyButtonY + 5 +(int)easyWobble, paint);
			g.drawString("NORMAL", normalButtonX + 5, normalButtonY + 5 + (int)normalWobble, paint);
			g.drawString("HARD", hardButtonX + 5, hardButtonY + 5 + (int)hardWobble, paint);
			g.drawString("INSANITY", insanityButtonX + 5, insanityButtonY + 5 + (int)insanityWobble, paint);
			paint.setColor(buttonColor);
			g.drawString("EASY", easyButtonX, easyButtonY +(int)easyWobble, paint);
			g.drawString("NORMAL", normalButtonX, normalButtonY + (int)normalWobble, paint);
			g.drawString("HARD", hardButtonX, hardButtonY + (int)hardWobble, paint);
			g.drawString("INSANITY", insanityButtonX, insanityButtonY + (int)insanityWobble, paint);

			// High scores sit 60 pixels below their label and share its wobble, so the two move
			// together.
			paint.setTextSize(35);
			paint.setColor(Color.GRAY);
			g.drawString("High Score: " + BurpGame.arcadeHighScoreEasy, easyButtonX, easyButtonY + 60 +(int)easyWobble, paint);
			g.drawString("High Score: " + BurpGame.arcadeHighScoreNormal, normalButtonX, normalButtonY + 60 + (int)normalWobble, paint);
			g.drawString("High Score: " + BurpGame.arcadeHighScoreHard, hardButtonX, hardButtonY + 60 + (int)hardWobble, paint);
			g.drawString("High Score: " + BurpGame.arcadeHighScoreInsane, insanityButtonX, insanityButtonY + 60 + (int)insanityWobble, paint);

			// An opaque heading colour, centred at x 640 above the leaderboard buttons.
			paint.setColor(0xffffc90e);
			g.drawString("L E A D E R B O A R D S", 640, 560, paint);
			leaderboardButton.paint(g);
			leaderboardButton1.paint(g);
			leaderboardButton2.paint(g);
			leaderboardButton3.paint(g);
		}
	}
	
	public void exitGameDialog(Graphics g) {
		
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void backButton() {
		// Pressing back opens a fresh MainMenuScreen.
		game.setScreen(new MainMenuScreen(game));
	}
}
