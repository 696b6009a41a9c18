package com.dalravio.steven.dalravio.framework;

import android.graphics.Paint;

/**
 * Draws on the 1280x800 frame buffer.
 */
public interface Graphics {
    public static enum ImageFormat {
        RGB565
    }

    public Image newImage(String fileName, ImageFormat format);

    public void drawImage(Image image, int x, int y);

    /**
     * Draws the image turned by degrees around its own centre.
     */
    public void drawImage(Image image, int x, int y, float degrees);

    public void drawScaledImage(Image image, int x, int y, int width, int height, int srcX, int srcY, int srcWidth, int srcHeight);

    /**
     * Fills the rectangle with an ARGB colour, alpha included.
     */
    public void drawRect(int x, int y, int width, int height, int color);

    public void drawString(String text, int x, int y, Paint paint);

    public void drawARGB(int a, int r, int g, int b);
}
