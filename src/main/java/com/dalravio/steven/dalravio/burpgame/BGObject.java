/*
 * A single background sprite that drifts horizontally. When it leaves the 1280-wide area it either
 * wraps back to the far edge or is flagged removable. A type constant picks the image from Assets
 * at construction, and width and height are read from that image, so images must be loaded first.
 * update moves x by speed * deltaTime, leftward or rightward when reversed; paint draws the
 * sprite, rotated only after setRotation(true). Background owns the list and deletes objects once
 * update flags them.
 */
package com.dalravio.steven.dalravio.burpgame;

import com.dalravio.steven.dalravio.framework.Graphics;
import com.dalravio.steven.dalravio.framework.Image;

import java.util.Random;

public class BGObject {

	private Image image;
	public double x, y, speed; 
	public int type, width, height;
	/**
	 * Set by update when a non-looping object leaves the screen; Background removes the object on
	 * that same pass.
	 */
	boolean removable;
	boolean isRandom, loops, isReversed;
	/**
	 * Applied only when rotates is true, and advanced only in update's reversed branch.
	 */
	private float rotation; //degrees
	private boolean rotates;
	
	public static final int STAR_SMALL = 0, STAR_MEDIUM = 1, STAR_LARGE = 2,
			PLANET_1 = 3, PLANET_2 = 4, PLANET_3 = 5, PLANET_4 = 6, GALAXY = 7,
			PLANET_5 = 8, PLANET_6 = 9, PLANET_7 = 10,                         
			MOUNTAIN1 = 11, MOUNTAIN2 = 12, MOUNTAIN3 = 13, MOUNTAIN4 = 14, MOUNTAIN5 = 15,
			BLOCK1 = 16, BLOCK2 = 17, BLOCK3 = 18, BLOCK4 = 19, BLOCK5 = 20,
			PUMPKIN_1 = 21, PUMPKIN_2 = 22, PUMPKIN_3 = 23;

	/**
	 * isRandom replaces the given y with 20..689 (nextInt(670) + 20). The starting angle is
	 * random, 0..359.
	 */
	public BGObject(int type, double speed, int x, int y, boolean isRandom, boolean loops, boolean isReversed) {
		this.isReversed = isReversed;
		this.speed = speed;
		this. y = y;
		this.type = type;
		this.isRandom = isRandom;
		this.loops = loops;
		if (this.isRandom) this.y = random.nextInt(670) + 20;
		this.rotation = random.nextInt(360); //randomize the rotation
		switch (this.type) {
			case STAR_SMALL: this.image = Assets.starSmall;
			break;
			case STAR_MEDIUM: this.image = Assets.starMedium;
			break;
			case STAR_LARGE: this.image = Assets.starLarge;
			break;
			case PLANET_1: this.image = Assets.planet1;
			break;
			case PLANET_2: this.image = Assets.planet2;
			break;
			case PLANET_3: this.image = Assets.planet3;
			break;
			case PLANET_4: this.image = Assets.planet4;
			break;
			case PLANET_5: this.image = Assets.planet51;
			break;
			case PLANET_6: this.image = Assets.planet6;
			break;
			case PLANET_7: this.image = Assets.planet7;
			break;
			case MOUNTAIN1: this.image = Assets.mountain1;
			break;
			case MOUNTAIN2: this.image = Assets.mountain2;
			break;
			case MOUNTAIN3: this.image = Assets.mountain3;
			break;
			case MOUNTAIN4: this.image = Assets.mountain4;
			break;
			case MOUNTAIN5: this.image = Assets.mountain5;
			break;
			case BLOCK1: this.image = Assets.block1;
			break;
			case BLOCK2: this.image = Assets.block2;
			break;
			case BLOCK3: this.image = Assets.block3;
			break;
			case BLOCK4: this.image = Assets.block4;
			break;
			case PUMPKIN_1: this.image = Assets.pumpkin1;
			break;
			case PUMPKIN_2: this.image = Assets.pumpkin2;
			break;
			case PUMPKIN_3: this.image = Assets.pumpkin3;
			break;
		}
		// Together with the assignment below, only a non-looping reversed object keeps -x.
		// Example: x = 1500 reversed gives -1500, so it drifts right and appears after about 1500
		// px of travel; unreversed, it stays at 1500 and enters from the right.
		if (!loops) this.x = x * -1;
		
		this.height = this.image.getHeight();
		this.width = this.image.getWidth();
		// PLANET_5 is drawn as three 400 px pieces. Tripling the width keeps the off-screen
		// test in update from firing until all three have left.
		if (this.type == PLANET_5) this.width = this.width * 3;
		if (loops || !isReversed) this.x = x;
	}

	/**
	 * Without an x argument, x stays 0, so the object starts at the left edge, and rotation starts
	 * at 0 rather than a random angle.
	 */
	public BGObject(int type, double speed, int y, boolean isRandom, boolean loops, boolean isReversed) {
		this.isReversed = isReversed;	
		this.speed = speed;
		this. y = y;
		this.type = type;
		this.isRandom = isRandom;
		if (this.isRandom) this.y = random.nextInt(670) + 20;
		switch (this.type) {
			case STAR_SMALL: this.image = Assets.starSmall;
			break;
			case STAR_MEDIUM: this.image = Assets.starMedium;
			break;
			case STAR_LARGE: this.image = Assets.starLarge;
			break;
			case PLANET_1: this.image = Assets.planet1;
			break;
			case PLANET_2: this.image = Assets.planet2;
			break;
			case PLANET_3: this.image = Assets.planet3;
			break;
			case PLANET_4: this.image = Assets.planet4;
			break;
			case PLANET_5: this.image = Assets.planet51;
			break;
			case PLANET_6: this.image = Assets.planet6;
			break;
			case PLANET_7: this.image = Assets.planet7;
			break;
			case MOUNTAIN1: this.image = Assets.mountain1;
			break;
			case MOUNTAIN2: this.image = Assets.mountain2;
			break;
			case MOUNTAIN3: this.image = Assets.mountain3;
			break;
			case MOUNTAIN4: this.image = Assets.mountain4;
			break;
			case MOUNTAIN5: this.image = Assets.mountain5;
			break;
			case BLOCK1: this.image = Assets.block1;
			break;
			case BLOCK2: this.image = Assets.block2;
			break;
			case BLOCK3: this.image = Assets.block3;
			break;
			case BLOCK4: this.image = Assets.block4;
			break;
			case PUMPKIN_1: this.image = Assets.pumpkin1;
			break;
			case PUMPKIN_2: this.image = Assets.pumpkin2;
			break;
			case PUMPKIN_3: this.image = Assets.pumpkin3;
			break;
		}
		this.height = this.image.getHeight();
		this.width = this.image.getWidth();
		this.loops = loops;
	}
	
	public int getHeight() { return this.height; }
	public int getWidth() { return this.width; }
	
	public static final Random random = new Random();
	
	/**
	 * PLANET_5 ignores the stored image and draws planet51..53 at x, x + 400 and x + 800. A
	 * rotating PLANET_5 would take the first branch and draw only planet51.
	 */
	public void paint(Graphics g) {
		if(rotates) g.drawImage(this.image, (int) this.x, (int) this.y, rotation);
		else {
			if (this.type != PLANET_5) g.drawImage(this.image, (int) this.x, (int) this.y);
			else { //special case where the image is formed of 3 sections
				g.drawImage(Assets.planet51, (int) this.x, (int) this.y);
				g.drawImage(Assets.planet52, (int) this.x + 400, (int) this.y);
				g.drawImage(Assets.planet53, (int) this.x + 800, (int) this.y);
			}
		}
		
	}
	
	public void setRotation(boolean rotate) {
		this.rotates = rotate;
	}
	
	/**
	 * Each call moves speed * deltaTime pixels; for example, speed 3 and deltaTime 2 move 6 px. A
	 * wrapping tick does not also move.
	 */
	public void update(float deltaTime) {
		//if standard, objects move right to left
		if (!isReversed) {
			if (this.x < 0 - this.width) {
				// The wrap re-rolls y to 50..699, a narrower range than the constructor's 20..689.
				if (isRandom) this.y = random.nextInt(650) + 50;
				// Reappears just past the right edge; the object is off-screen once x < -width,
				// meaning its right side is past 0.
				if (loops) this.x = 1281;
				else this.removable = true;
			}
			else this.x = this.x - this.speed * deltaTime;
		}
		else {
			// Advances by 1 degree per call, regardless of deltaTime.
			if(rotates) this.rotation = this.rotation + 1f;
			if (this.x > 1280) {
				if (isRandom) this.y = random.nextInt(650) + 50;
				// Restarts with the whole image just off the left edge.
				if (loops) this.x = 0 - this.width;
				else this.removable = true;
			}
			else this.x = this.x + this.speed * deltaTime;
		}
	}
	
	
}
