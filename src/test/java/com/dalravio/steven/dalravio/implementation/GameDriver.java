package com.dalravio.steven.dalravio.implementation;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dalravio.steven.dalravio.framework.Music;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives a game under Robolectric as its render loop would: frames through the render view's
 * step, touches through the render view, at canvas coordinates.
 */
public class GameDriver<T extends AndroidGame> {
    public final ActivityController<T> controller;
    public final T game;

    public GameDriver(Class<T> activityClass) {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(activityClass).setup();
        game = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs frames of deltaTime each until time hundredths of a second have passed. */
    public void run(float time, float deltaTime) {
        for (float t = 0; t < time; t += deltaTime)
            game.renderView.step(deltaTime);
    }

    public void step(float deltaTime) {
        game.renderView.step(deltaTime);
    }

    public void touch(int action, int x, int y) {
        AndroidFastRenderView view = game.renderView;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action,
                x * view.getWidth() / (float) AndroidGame.FRAME_WIDTH,
                y * view.getHeight() / (float) AndroidGame.FRAME_HEIGHT, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap: down and up at one point, then one frame that takes them. */
    public void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        step(1);
    }

    /** How many sounds the game's SoundPool has played. */
    public int soundsPlayed() {
        List<?> played = ReflectionHelpers.getField(
                shadowOf(((AndroidAudio) game.getAudio()).soundPool), "playedSounds");
        return played.size();
    }

    public static boolean isPlaying(Music music) {
        return ((AndroidMusic) music).mediaPlayer.isPlaying();
    }

    public Bitmap frameBuffer() {
        return game.renderView.frameBuffer;
    }
}
