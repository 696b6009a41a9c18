/*
 * Static holders for the game's images, its music track and its sounds, shared by the whole
 * program without instances. Every field starts null and must be assigned before anything reads
 * it. BGObject and Background read these fields directly; for example, Background's constructor
 * calls getHeight on block and mountain images, so those must be loaded before a difficulty 2 or 3
 * Background is built.
 */
package com.dalravio.steven.dalravio.burpgame;

import com.dalravio.steven.dalravio.framework.Image;
import com.dalravio.steven.dalravio.framework.Music;
import com.dalravio.steven.dalravio.framework.Sound;

public class Assets {
	
	/**
	 * A single shared music track.
	 */
	public static Music gameMusic;
	/**
	 * planet51, planet52 and planet53 are the three pieces BGObject draws side by side for
	 * PLANET_5. The stars, other planets, pumpkins, blocks and mountains back the other BGObject
	 * types, and background, backgroundBasic and backgroundHard are the backdrops Background picks
	 * by difficulty.
	 */
	public static Image menu, upgrade, background, logo, mountain1, mountain2, mountain3, mountain4, mountain5,
	 	blank, left, right, knife, upgradeSpray, upgradeBomb, upgradeFaster, bit, 
	 	fire1, pickup, pumpkin1, pumpkin2, pumpkin3, toilet, upgradeButton, backgroundBasic,
		starSmall, starMedium, starLarge, planet1, planet2, planet3, planet4, planet51, planet52, planet53,
		planet6, planet7, shot, shotBurp, shotBurpReverse, shotPoop, paura, paura1, paura2, paura3, paura4, paura5, paura6, aura, aura1, aura2, aura3, aura4,
			aura5, aura6, aura7, aura8, aura9, aura10, lifemarker, knifeShooting, knifeReverse, knifeShootingReverse,
			spork, sporkReverse, sporkShooting, sporkShootingReverse, fork, forkReverse, forkShooting, forkShootingReverse,
			spoon, spoonReverse, spoonShooting, spoonShootingReverse, selectBg, characterMonkey, characterMonkeyReverse,
			characterMonkeyShooting, characterMonkeyShootingReverse, characterButt, characterButtReverse,
			characterButtShooting, characterButtShootingReverse, characterRobodoge, characterRobodogeShooting, characterRobodogeShootingReverse,
			characterRobodogeReverse, shotMonkeyUltimate, ult1, ult2, ult3, ult4, ult5, ult6, ult7, ult8, ult9, ult10, ult11, ultimateButton, shotPlayerUpgrade,
			shotPlayerFast, musicButton, soundButton, shotPlasma, shotPlasmaReverse, block1, block2, block3, block4, backgroundHard,
			musicDisabled, soundDisabled, achievementButton, leaderboardButton, signinButton, signoutButton, flash, flash2, plusButton, rateButton;

	/**
	 * Sound effects, null until assigned like every field here.
	 */
	public static Sound summon, enemyDeath, playerDeath, playerShoot, enemyShoot, spray, hit, bomb, ultimate, newPowerup, poweredUp, bitSound, ultimateAvailable, playerFast, death;
	public static Image mountains, mountainsB, explosion, explosion2, explosion3, explosion4, explosion5, explosion6, explosion7, explosion8, shootSprite, upSprite, downSprite, ultimatebar, ultimatefull;
	public static Image load1, load2, load3, bult, bult1, bult2, bult3, bult4, bult5, bult6, rult1, rult2, rult3, rult4, rult5, rult6, rult7, rult8, rult9, rult10, rult11;

}
