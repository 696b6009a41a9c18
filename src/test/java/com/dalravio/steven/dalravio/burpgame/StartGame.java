package com.dalravio.steven.dalravio.burpgame;

import android.graphics.Bitmap;

import com.dalravio.steven.dalravio.implementation.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (see README): runs BurpGame in Robolectric, its host here, steps its screens
 * as the render loop does at 60 frames a second until the main menu shows, then saves the frame
 * buffer to target/main-menu.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() throws IOException {
        GameDriver<BurpGame> driver = new GameDriver<>(BurpGame.class);
        while (!(driver.game.getCurrentScreen() instanceof MainMenuScreen))
            driver.step(100 / 60f);
        driver.run(100, 100 / 60f);

        File picture = new File("target/main-menu.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            driver.frameBuffer().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The main menu is in " + picture.getAbsolutePath());
    }
}
