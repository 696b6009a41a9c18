/*
 * Wraps an Android bitmap so framework code sees only its size, while AndroidGraphics reads the
 * bitmap field directly to draw it.
 */
package com.dalravio.steven.dalravio.implementation;

import android.graphics.Bitmap;

import com.dalravio.steven.dalravio.framework.Image;

public class AndroidImage implements Image {
    Bitmap bitmap;

    public AndroidImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }
}
