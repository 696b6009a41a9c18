/*
 * Creates the music and sound objects that play asset files named by path.
 */
package com.dalravio.steven.dalravio.framework;

public interface Audio {
    public Music createMusic(String file);

    public Sound createSound(String file);
}
