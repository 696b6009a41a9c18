package com.dalravio.steven.dalravio.framework;

import java.util.List;

public interface Input {

    public static class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        /**
         * A finger that is held down or moved.
         */
        public static final int TOUCH_HOLD = 3;

        public int type;
        public int x, y;
    }

    /**
     * The touches since the last call, each once, in canvas coordinates.
     */
    public List<TouchEvent> getTouchEvents();
}
