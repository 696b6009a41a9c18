/*
 * A loaded picture that reports its size in pixels.
 */
package com.dalravio.steven.dalravio.framework;

public interface Image {
    public int getWidth();

    public int getHeight();
}
