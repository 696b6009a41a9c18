/*
 * Draws into the shared frame buffer through one Canvas made over it, and loads asset images as
 * 16-bit bitmaps. Everything drawn lands in that bitmap, which the render view copies to the
 * screen. The two Rects and the Paint are reused by every call instead of being made anew.
 */
package com.dalravio.steven.dalravio.implementation;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dalravio.steven.dalravio.framework.Graphics;
import com.dalravio.steven.dalravio.framework.Image;

import java.io.IOException;
import java.io.InputStream;

public class AndroidGraphics implements Graphics {
    AssetManager assets;
    Bitmap frameBuffer;
    Canvas canvas;
    Paint paint;
    Rect srcRect = new Rect();
    Rect dstRect = new Rect();

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.frameBuffer = frameBuffer;
        this.canvas = new Canvas(frameBuffer);
        this.paint = new Paint();
    }

    @Override
    public Image newImage(String fileName, ImageFormat format) {
        Options options = new Options();
        // Asks the decoder for 16-bit pixels, the same format as the frame buffer.
        options.inPreferredConfig = Config.RGB_565;

        Bitmap bitmap;
        try (InputStream in = assets.open(fileName)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
        }
        // decodeStream returns null rather than throwing on data it cannot decode, so that case is
        // turned into the same failure.
        if (bitmap == null)
            throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");

        return new AndroidImage(bitmap);
    }

    @Override
    public void drawImage(Image image, int x, int y) {
        // The cast means only images made by newImage can be drawn here.
        canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, null);
    }

    @Override
    public void drawImage(Image image, int x, int y, float degrees) {
        canvas.save();
        // Rotation pivots on the image's centre, so a 100x50 image at (10, 20) turns about (60,
        // 45). save and restore keep the rotation from affecting later draws.
        canvas.rotate(degrees, x + image.getWidth() / 2f, y + image.getHeight() / 2f);
        canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, null);
        canvas.restore();
    }

    @Override
    public void drawScaledImage(Image image, int x, int y, int width, int height, int srcX, int srcY, int srcWidth, int srcHeight) {
        // Android rects take right and bottom edges, so each width and height is added to its
        // corner.
        srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
        dstRect.set(x, y, x + width, y + height);
        canvas.drawBitmap(((AndroidImage) image).bitmap, srcRect, dstRect, null);
    }

    @Override
    public void drawRect(int x, int y, int width, int height, int color) {
        // The shared Paint keeps this colour and fill style until the next drawRect.
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    @Override
    public void drawString(String text, int x, int y, Paint paint) {
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public void drawARGB(int a, int r, int g, int b) {
        canvas.drawARGB(a, r, g, b);
    }
}
