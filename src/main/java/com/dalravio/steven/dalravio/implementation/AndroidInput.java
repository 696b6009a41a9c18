/*
 * Turns touches on the render view into TouchEvents in canvas coordinates. It queues them until
 * getTouchEvents hands over the whole batch and starts an empty one. onTouch runs on the UI thread
 * while the screens read from the game loop, so adding to the batch and taking it share one lock.
 */
package com.dalravio.steven.dalravio.implementation;

import android.view.MotionEvent;
import android.view.View;

import com.dalravio.steven.dalravio.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * The touch handler: keeps the render view's touches, scaled from the view's size to the canvas,
 * until the running screen takes them.
 */
public class AndroidInput implements Input, View.OnTouchListener {
    private final int canvasWidth;
    private final int canvasHeight;
    private List<TouchEvent> buffer = new ArrayList<TouchEvent>();

    public AndroidInput(View view, int canvasWidth, int canvasHeight) {
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int type;
        // Masking off the pointer index lets a second finger's down and up count the same as the
        // first finger's.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                type = TouchEvent.TOUCH_DOWN;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            // A cancelled gesture is reported as an up, so no screen is left thinking a finger is
            // still down.
            case MotionEvent.ACTION_CANCEL:
                type = TouchEvent.TOUCH_UP;
                break;
            case MotionEvent.ACTION_MOVE:
                // Every finger still down is reported as held.
                for (int i = 0; i < event.getPointerCount(); i++)
                    add(v, TouchEvent.TOUCH_HOLD, event.getX(i), event.getY(i));
                return true;
            default:
                return true;
        }
        // For a down or an up, only the finger that changed is reported.
        int index = event.getActionIndex();
        add(v, type, event.getX(index), event.getY(index));
        return true;
    }

    private synchronized void add(View v, int type, float x, float y) {
        TouchEvent touchEvent = new TouchEvent();
        touchEvent.type = type;
        // Scales from view pixels to the 1280x800 canvas; on a 1920x1200 view, x 960 becomes
        // 960*1280/1920 = 640.
        touchEvent.x = (int) (x * canvasWidth / v.getWidth());
        touchEvent.y = (int) (y * canvasHeight / v.getHeight());
        buffer.add(touchEvent);
    }

    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        List<TouchEvent> touchEvents = buffer;
        // Swapping in a new list, instead of clearing the old one, gives the caller a list that
        // later touches never change.
        buffer = new ArrayList<TouchEvent>();
        return touchEvents;
    }
}
