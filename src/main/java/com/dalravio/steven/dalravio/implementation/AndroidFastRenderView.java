/*
 * Runs the game loop on its own thread. Each pass measures the time since the last pass, calls
 * step to update and paint the current screen into the frame buffer, then stretches that buffer
 * over the surface. The thread starts only once resume has set running and surfaceCreated has set
 * surfaceReady, whichever of the two comes last. Either pause or surfaceDestroyed clears its flag
 * and waits for the loop to end, so both flags must be true for frames to run.
 */
package com.dalravio.steven.dalravio.implementation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Shows the frame buffer. Its loop thread runs only while the activity is resumed and the surface
 * exists, so a host without a surface steps frames itself through step.
 */
public class AndroidFastRenderView extends SurfaceView implements Runnable, SurfaceHolder.Callback {
    AndroidGame game;
    Bitmap frameBuffer;
    Thread renderThread = null;
    SurfaceHolder holder;
    volatile boolean running = false;
    volatile boolean surfaceReady = false;

    public AndroidFastRenderView(AndroidGame game, Bitmap frameBuffer) {
        super(game);
        this.game = game;
        this.frameBuffer = frameBuffer;
        this.holder = getHolder();
        holder.addCallback(this);
    }

    public void resume() {
        running = true;
        startThread();
    }

    private synchronized void startThread() {
        // The null check stops resume and surfaceCreated, which both call in, from starting a
        // second thread.
        if (running && surfaceReady && renderThread == null) {
            renderThread = new Thread(this);
            renderThread.start();
        }
    }

    public void run() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running && surfaceReady) {
            // Elapsed time in hundredths of a second.
            float deltaTime = (System.nanoTime() - startTime) / 10000000.000f;
            // The clock restarts before step runs, so the time spent updating, painting and
            // posting counts toward the next pass's delta.
            startTime = System.nanoTime();

            step(deltaTime);

            Canvas canvas = holder.lockCanvas();
            // A surface that cannot be locked skips drawing for this pass, but the game has still
            // been stepped.
            if (canvas == null)
                continue;
            // The clip bounds give the whole surface, so the 1280x800 buffer is scaled to fill it
            // whatever the screen size.
            canvas.getClipBounds(dstRect);
            canvas.drawBitmap(frameBuffer, null, dstRect, null);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * One frame: the current screen's update, then its paint into the frame buffer.
     */
    public void step(float deltaTime) {
        game.getCurrentScreen().update(deltaTime);
        game.getCurrentScreen().paint(deltaTime);
    }

    public void pause() {
        running = false;
        stopThread();
    }

    private void stopThread() {
        Thread thread;
        // The field is taken and cleared under the lock, so only one caller joins a given thread,
        // and startThread may make a new one afterwards.
        synchronized (this) {
            thread = renderThread;
            renderThread = null;
        }
        // An interrupt while waiting just retries the join, so pause and surfaceDestroyed never
        // return while the loop is still running.
        while (thread != null) {
            try {
                thread.join();
                break;
            } catch (InterruptedException e) {
                // retry
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startThread();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopThread();
    }
}
