/*
 * Plays one short visual effect at a fixed screen position: either a frame animation chosen by its
 * type code or, for SCORE_UP, a line of text that moves along a parabola. The owner calls update
 * once per frame and then paint. It can drop the effect once isDone turns true or after calling
 * remove.
 */
package com.dalravio.steven.dalravio.burpgame;

import com.dalravio.steven.dalravio.framework.Graphics;
import com.dalravio.steven.dalravio.implementation.AndroidAnimation;

public class Effect {
	/**
	 * done turns true when the animation ends or the score text times out; isLooping keeps the
	 * flag passed to the constructor.
	 */
	boolean done = false, isLooping;
	/**
	 * Only SCORE_UP uses this timer.
	 */
	float timeElapsed = 0;
	int type;
	private int x, y;
	/**
	 * Type codes passed as effect to the constructor; each one picks one branch of the switch.
	 */
	public static final int EXPLODE = 0;
	public static final int SCREEN_FLASH = 1;
	public static final int SCORE_UP = 2;
	public static final int AURA = 3;
	public static final int PAURA = 4;
	public static final int MONKEY_ULTIMATE = 5;
	public static final int ROBODOGE_ULTIMATE = 6;
	public static final int BUTT_ULTIMATE = 7;





	private AndroidAnimation myEffect = new AndroidAnimation();
	private String myText;
	//Constructor
	public Effect(boolean loop, int animationX, int animationY, 
			int effect, String text) {
		// The second argument of addFrame is each frame's duration. Because update advances the
		// animation by 1 per call, durations count update calls, not elapsed time. A type code
		// outside 0 to 7 leaves the animation with no frames.
		type = effect;
		switch(effect) { // Depending on the type of effect, set the animation
		case EXPLODE:
			myEffect.addFrame(Assets.explosion, 2);
			myEffect.addFrame(Assets.explosion2, 2);
			myEffect.addFrame(Assets.explosion4, 2);
			myEffect.addFrame(Assets.explosion4, 2);
			myEffect.addFrame(Assets.explosion5, 2);
			myEffect.addFrame(Assets.explosion6, 2);
			myEffect.addFrame(Assets.explosion7, 2);
			myEffect.addFrame(Assets.explosion8, 2);
			break;
		case SCREEN_FLASH:
			myEffect.addFrame(Assets.flash, 1);
			myEffect.addFrame(Assets.flash2, 2);
			myEffect.addFrame(Assets.flash, 1);
			myEffect.addFrame(Assets.flash2, 2);
			myEffect.addFrame(Assets.flash, 1);
			break;
		case SCORE_UP:
			// SCORE_UP adds no frames; it draws only this text.
			myText = text;
			break;
		case AURA: 
			myEffect.addFrame(Assets.aura, 2);
			myEffect.addFrame(Assets.aura1, 2);
			myEffect.addFrame(Assets.aura2, 2);
			myEffect.addFrame(Assets.aura4, 2);
			myEffect.addFrame(Assets.aura4, 2);
			myEffect.addFrame(Assets.aura5, 2);
			myEffect.addFrame(Assets.aura6, 2);
			myEffect.addFrame(Assets.aura7, 2);
			myEffect.addFrame(Assets.aura8, 2);
			myEffect.addFrame(Assets.aura9, 2);
			myEffect.addFrame(Assets.aura10, 2);
			break;
		case PAURA: 
			myEffect.addFrame(Assets.paura, 2);
			myEffect.addFrame(Assets.paura1, 2);
			myEffect.addFrame(Assets.paura2, 2);
			myEffect.addFrame(Assets.paura4, 2);
			myEffect.addFrame(Assets.paura4, 2);
			myEffect.addFrame(Assets.paura5, 2);
			myEffect.addFrame(Assets.paura6, 2);
			break;
		case MONKEY_ULTIMATE:
			myEffect.addFrame(Assets.ult1, 4);
			myEffect.addFrame(Assets.ult2, 4);
			myEffect.addFrame(Assets.ult4, 4);
			myEffect.addFrame(Assets.ult4, 4);
			myEffect.addFrame(Assets.ult5, 4);
			myEffect.addFrame(Assets.ult6, 4);
			myEffect.addFrame(Assets.ult7, 4);
			myEffect.addFrame(Assets.ult8, 4);
			myEffect.addFrame(Assets.ult9, 4);
			myEffect.addFrame(Assets.ult10, 4);
			myEffect.addFrame(Assets.ult11, 4);
			break;
		case ROBODOGE_ULTIMATE:
			myEffect.addFrame(Assets.rult1, 4);
			myEffect.addFrame(Assets.rult2, 4);
			myEffect.addFrame(Assets.rult4, 4);
			myEffect.addFrame(Assets.rult4, 4);
			myEffect.addFrame(Assets.rult5, 4);
			myEffect.addFrame(Assets.rult6, 4);
			myEffect.addFrame(Assets.rult7, 4);
			myEffect.addFrame(Assets.rult8, 4);
			myEffect.addFrame(Assets.rult9, 4);
			myEffect.addFrame(Assets.rult10, 4);
			myEffect.addFrame(Assets.rult11, 4);
			break;
		case BUTT_ULTIMATE:
			// The opening frame is held for 30 steps, much longer than the frames after it.
			myEffect.addFrame(Assets.toilet, 30);
			myEffect.addFrame(Assets.bult, 4);
			myEffect.addFrame(Assets.bult1, 4);
			myEffect.addFrame(Assets.bult2, 4);
			myEffect.addFrame(Assets.bult4, 4);
			myEffect.addFrame(Assets.bult4, 4);
			myEffect.addFrame(Assets.bult5, 4);
			myEffect.addFrame(Assets.bult6, 4);


			break;
		}
		isLooping = loop;
		x = animationX;
		y = animationY;
	}
	public void update(float deltaTime) {
		if(type == SCORE_UP) {
			timeElapsed += deltaTime;
			// The score text lasts just over 100 units of deltaTime.
			if(timeElapsed > 100) {
				done = true;
			}
		} else {
			// The animation advances by exactly 1 per call, whatever deltaTime is.
			myEffect.update(1);
			done = myEffect.isDone();
		}
	}
	
	public void paint(Graphics g) {
		if(type == SCORE_UP) {
			// The y offset is 0.2 * (t - 25)^2. At t = 0 the text is 125 pixels below y, it rises
			// to y at t = 25, then falls to 1125 pixels below y at t = 100. It uses GameScreen's
			// shared paint.
			g.drawString(myText, x, (int)(.2 * Math.pow((int) timeElapsed - 25, 2) + y), GameScreen.paint);
		} else {
			// A finished animation is no longer drawn, while the score text is drawn whatever done
			// is.
			if(!done) {
				g.drawImage(myEffect.getImage(), x, y);
			}
		}
	}
	
	// Getters
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	
	public boolean isDone() {
		return done;
	}
	
	/**
	 * Marks the effect finished at once, so the owner can discard it before it ends on its own.
	 */
	public void remove() {
		done = true;
	}
}
