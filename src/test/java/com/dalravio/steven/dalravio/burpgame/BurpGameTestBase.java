package com.dalravio.steven.dalravio.burpgame;

import com.dalravio.steven.dalravio.implementation.GameDriver;

import org.junit.Before;

/**
 * Starts BurpGame and steps it to the main menu. Robolectric keeps the game's static fields from
 * one test to the next, so the ones a test may change are set back first.
 */
public abstract class BurpGameTestBase {
    GameDriver<BurpGame> driver;
    BurpGame game;

    @Before
    public void startAtMenu() {
        BurpGame.signedIn = false;
        BurpGame.soundEnabled = true;
        BurpGame.musicEnabled = true;
        driver = start();
        game = driver.game;
        MainMenuScreen.selected = -1;
        GameScreen.fasterCount = GameScreen.sprayCount = GameScreen.bombCount = 0;
    }

    static GameDriver<BurpGame> start() {
        GameDriver<BurpGame> driver = new GameDriver<>(BurpGame.class);
        driver.run(430, 5);
        // A real process has one application context; point the screens' static PrefManagers at
        // this test's.
        GameScreen.prefManager = new PrefManager();
        ReversalScreen.prefManager = new PrefManager();
        return driver;
    }

    /** From the menu through ARCADE and a difficulty to a running GameScreen. */
    GameScreen startRun(int difficultyX) {
        driver.tap(300, 600);
        driver.tap(difficultyX, 400);
        GameScreen screen = (GameScreen) game.getCurrentScreen();
        driver.tap(640, 300);
        return screen;
    }
}
