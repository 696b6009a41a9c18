/*
 * Builds and runs the scrolling scene behind play or the menu: a list of BGObjects over a
 * full-screen backdrop chosen by difficulty. The play constructor adds eight looping stars, then
 * non-looping planets and spinning pumpkins spaced ever further off-screen so they pass one by
 * one, plus looping ground scenery for difficulty 2 or 3. The menu constructor adds stars only.
 * update advances each object, drops removable ones and fades an active flash. paint draws the
 * backdrop, then the flash overlay, then the objects left of x = 1280.
 */
package com.dalravio.steven.dalravio.burpgame;

import com.dalravio.steven.dalravio.framework.Graphics;

import java.util.ArrayList;

//class for scrolling background
public class Background {

	//class for background elements
	public ArrayList<BGObject> objects = new ArrayList<BGObject>();
	/**
	 * Scratch reference reused by update's loop; the for-each in paint declares its own o.
	 */
	BGObject o;
	boolean reversed; //whether the scrolling is reversed or not
	
	//flashing stuff
	private boolean flashing;
	/**
	 * Counts down from 50 in deltaTime units while flashing, and resets to 50 when the fade ends.
	 */
	private float flashCounter = 50.0f;
	/**
	 * Gray level used for all three color channels of the flash overlay.
	 */
	private int bgColor = 0x0; //0 - black, 255 - white
	
	/**
	 * The difficulty, which picks the backdrop and the extra scenery.
	 */
	int diff = 0;

	// difficulty selects the backdrop and the extra scenery
	public Background(int speed, boolean reversed, int difficulty) {
		this.diff = difficulty;
		// Star speeds are multiples of difficulty/2 + speed with integer division. For example,
		// difficulty 3 and speed 2 give 1 + 2 = 3, so the multipliers 1..9 give speeds 3..27.
		this.objects.add(new BGObject(BGObject.STAR_SMALL, speed + (difficulty/2), 10, true, true, reversed));
		this.objects.add(new BGObject(BGObject.STAR_SMALL, 2 * ((difficulty/2) + speed), 110, true, true, reversed));
		this.objects.add(new BGObject(BGObject.STAR_MEDIUM, 3 * ((difficulty/2) + speed), 210, true, true, reversed));
		this.objects.add(new BGObject(BGObject.STAR_LARGE, 4 * ((difficulty/2) + speed), 310, true, true, reversed));
		this.objects.add(new BGObject(BGObject.STAR_SMALL, 9 * ((difficulty/2) + speed), 410, true, true, reversed));
		this.objects.add(new BGObject(BGObject.STAR_LARGE, 5 * ((difficulty/2) + speed), 510, true, true, reversed));
		this.objects.add(new BGObject(BGObject.STAR_MEDIUM, 1 * ((difficulty/2) + speed), 610, true, true, reversed));
		this.objects.add(new BGObject(BGObject.STAR_LARGE, 2 * ((difficulty/2) + speed), 710, true, true, reversed));
		// The x values (1000 to 7300) set how long each body waits before entering. When reversed,
		// BGObject negates x, so the same spacing holds on the left. With isRandom true, the y
		// given here is replaced.
		this.objects.add(new BGObject(BGObject.PLANET_1, 0.5 * speed, 1000, 610, true, false, reversed));
		this.objects.add(new BGObject(BGObject.PUMPKIN_1, 0.5 * speed, 1500, 0, true, false, reversed));
		// get(size - 1) is the pumpkin just added; only the pumpkins rotate, and only while
		// reversed.
		this.objects.get(this.objects.size() - 1).setRotation(true);
		this.objects.add(new BGObject(BGObject.PLANET_2, 0.5 * speed, 2200, 0, true, false, reversed));
		this.objects.add(new BGObject(BGObject.PUMPKIN_2, 0.5 * speed, 2700, 0, true, false, reversed));
		this.objects.get(this.objects.size() - 1).setRotation(true);
		this.objects.add(new BGObject(BGObject.PLANET_3, 0.5 * speed, 3400, 0, true, false, reversed));
		this.objects.add(new BGObject(BGObject.PUMPKIN_3, 0.5 * speed, 4100, 0, true, false, reversed));
		this.objects.get(this.objects.size() - 1).setRotation(true);
		this.objects.add(new BGObject(BGObject.PLANET_4, 0.5 * speed, 4600, 0, true, false, reversed));
		// PLANET_5 keeps y = 0 (not random) and moves at 0.7 * speed.
		this.objects.add(new BGObject(BGObject.PLANET_5, 0.7 * speed, 6200, 0, false, false, reversed));
		// Starts at the same x as PLANET_5 but moves at 0.5 against 0.7. With speed 2 that is 1.0
		// against 1.4 px per deltaTime unit, so PLANET_5 pulls ahead.
		this.objects.add(new BGObject(BGObject.PLANET_6, 0.5 * speed, 6200, 0, true, false, reversed));
		this.objects.add(new BGObject(BGObject.PLANET_7, 0.5 * speed, 7300, 0, true, false, reversed));
		
		// Difficulty 2 adds looping blocks and 3 adds mountains. The y is a ground line
		// (800..850) minus the image height, so each bottom sits on that line, and the images must
		// be loaded first.
		if (this.diff == 2) {
			this.objects.add(new BGObject(BGObject.BLOCK4, speed * 3, 3000, 850 - Assets.block4.getHeight(), false, true, reversed));
			this.objects.add(new BGObject(BGObject.BLOCK2, speed * 4, 50, 840 - Assets.block2.getHeight(), false, true, reversed));
			this.objects.add(new BGObject(BGObject.BLOCK4, speed * 4, 550, 840 - Assets.block4.getHeight(), false, true, reversed));
			this.objects.add(new BGObject(BGObject.BLOCK3, speed * 4, 900, 840 - Assets.block3.getHeight(), false, true, reversed));
			this.objects.add(new BGObject(BGObject.BLOCK3, speed * 6, 2100, 820 - Assets.block3.getHeight(), false, true, reversed));	
			this.objects.add(new BGObject(BGObject.BLOCK1, speed * 8, 2450, 800 - Assets.block1.getHeight(), false, true, reversed));
		}
		if (this.diff == 3) { // hard mode
			this.objects.add(new BGObject(BGObject.MOUNTAIN5, speed * 3, 3000, 850 - Assets.mountain5.getHeight(), false, true, reversed));
			this.objects.add(new BGObject(BGObject.MOUNTAIN4, speed * 4, 550, 840 - Assets.mountain4.getHeight(), false, true, reversed));
			this.objects.add(new BGObject(BGObject.MOUNTAIN3, speed * 4, 900, 840 - Assets.mountain3.getHeight(), false, true, reversed));
			this.objects.add(new BGObject(BGObject.MOUNTAIN3, speed * 6, 2100, 820 - Assets.mountain3.getHeight(), false, true, reversed));	
			this.objects.add(new BGObject(BGObject.MOUNTAIN1, speed * 8, 2450, 800 - Assets.mountain1.getHeight(), false, true, reversed));
			this.objects.add(new BGObject(BGObject.MOUNTAIN5, speed * 8, 3000, 800 - Assets.mountain5.getHeight(), false, true, reversed));
		}
	}

	// stars only
	public Background(Boolean menu) {
		// The speeds equal the play constructor's star multipliers with a base of 1, and the stars
		// never run reversed.
		this.objects.add(new BGObject(BGObject.STAR_SMALL, 1, 10, true, true, false));
		this.objects.add(new BGObject(BGObject.STAR_SMALL, 2, 110, true, true, false));
		this.objects.add(new BGObject(BGObject.STAR_MEDIUM, 3, 210, true, true, false));
		this.objects.add(new BGObject(BGObject.STAR_LARGE, 4, 310, true, true, false));
		this.objects.add(new BGObject(BGObject.STAR_SMALL, 9, 410, true, true, false));
		this.objects.add(new BGObject(BGObject.STAR_LARGE, 5, 510, true, true, false));
		this.objects.add(new BGObject(BGObject.STAR_MEDIUM, 1, 610, true, true, false));
		this.objects.add(new BGObject(BGObject.STAR_LARGE, 2, 710, true, true, false));
	}

	public void update(float deltaTime) {
		for(int i = 0; i < objects.size(); i++) {
			o = objects.get(i);
			o.update(deltaTime);
			if (o.removable) {
				// Removal is by reference; BGObject does not override equals.
				objects.remove(o);
			}
		}
		if (flashing) {
			flashCounter -= deltaTime;
			// Falls linearly from 255 toward 0 as the counter runs from 50 to 0. For example,
			// counter 25 gives (25/50)*255 = 127.5, stored as 127.
			bgColor = (int) ((flashCounter / 50.0) * 255);
			// Ends the fade and resets the counter, so a later flash() starts from full white
			// again.
			if (flashCounter < 0) {
				flashing = false;
				bgColor = 0x0;
				flashCounter = 50.f;
			}
		}
	}

	/**
	 * Difficulty 0 draws backgroundBasic, 1 and 2 share background, 3 draws backgroundHard, and
	 * any other value draws no backdrop. The overlay color packs alpha 0xFF with bgColor in red,
	 * green and blue; for example, 127 gives 0xFF7F7F7F. It is drawn over the backdrop but under
	 * the objects.
	 */
	public void paint(Graphics g) {
		switch (this.diff) {
			case 0:
				g.drawImage(Assets.backgroundBasic, 0, 0);
				if (flashing) {
					g.drawRect(0, 0, 1281, 801, 
							(0xFF << 24) + (bgColor << 16) + (bgColor << 8) + bgColor);
				}
				break;
			case 1:	
				g.drawImage(Assets.background, 0, 0);
				if (flashing) {
					g.drawRect(0, 0, 1281, 801, 
							(0xFF << 24) + (bgColor << 16) + (bgColor << 8) + bgColor);
				}
				break;
			case 2:
				g.drawImage(Assets.background, 0, 0);
				if (flashing) {
					g.drawRect(0, 0, 1281, 801, 
							(0xFF << 24) + (bgColor << 16) + (bgColor << 8) + bgColor);
				}
				break;
			case 3: 
				g.drawImage(Assets.backgroundHard, 0, 0);
				if (flashing) {
					g.drawRect(0, 0, 1281, 801, 
							(0xFF << 24) + (bgColor << 16) + (bgColor << 8) + bgColor);
				}
				break;
		}	
		// For every difficulty, only objects with x < 1280 are drawn.
		for (BGObject o : objects) {
			if(diff > 1) {
				if(o.x < 1280) {
					if (o.type != BGObject.PLANET_5) {
						o.paint(g);
					}
					else o.paint(g);
				}
			}
			else {
				if(o.x < 1280) o.paint(g);
			}
			
		}
	}
	
	/**
	 * Calling this again mid-fade keeps the current counter rather than restarting the fade.
	 */
	public void flash() {
		flashing = true;
	}

}
