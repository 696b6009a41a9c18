/*
 * Activity base that builds the 1280x800 RGB_565 frame buffer and hands that same bitmap to the
 * render view, which shows it, and to the graphics, which draws into it. onCreate sets up every
 * service before calling getInitScreen, which a subclass supplies, so the first screen can use
 * them. The activity's resume and pause are passed on to both the screen and the render thread,
 * and setScreen swaps one screen for another.
 */
package com.dalravio.steven.dalravio.implementation;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.dalravio.steven.dalravio.framework.Audio;
import com.dalravio.steven.dalravio.framework.Game;
import com.dalravio.steven.dalravio.framework.Graphics;
import com.dalravio.steven.dalravio.framework.Input;
import com.dalravio.steven.dalravio.framework.Screen;
import com.google.example.games.basegameutils.BaseGameActivity;

/**
 * Activity base of the game: a 1280x800 landscape frame buffer shown by the render view, with the
 * graphics, input and audio that the screens use.
 */
public abstract class AndroidGame extends BaseGameActivity implements Game {
    public static final int FRAME_WIDTH = 1280;
    public static final int FRAME_HEIGHT = 800;

    protected AndroidFastRenderView renderView;
    Graphics graphics;
    Audio audio;
    Input input;
    Screen screen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Bitmap frameBuffer = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Config.RGB_565);

        renderView = new AndroidFastRenderView(this, frameBuffer);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        input = new AndroidInput(renderView, FRAME_WIDTH, FRAME_HEIGHT);
        audio = new AndroidAudio(this);
        screen = getInitScreen();
        setContentView(renderView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen resumes before the render thread starts, so the first update sees it already
        // resumed.
        screen.resume();
        renderView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The render thread stops before the screen pauses, so no update runs on a paused screen.
        renderView.pause();
        screen.pause();

        // Only a finishing activity disposes of the screen; an ordinary pause keeps it for the
        // next resume.
        if (isFinishing())
            screen.dispose();
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public void setScreen(Screen screen) {
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        // The old screen is already disposed, and the new one gets one zero-length update before
        // it becomes the current screen.
        screen.update(0);
        this.screen = screen;
    }

    @Override
    public Screen getCurrentScreen() {
        return screen;
    }
}
