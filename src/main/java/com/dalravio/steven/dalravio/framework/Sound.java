/*
 * A short effect that plays once at a given volume on each call.
 */
package com.dalravio.steven.dalravio.framework;

public interface Sound {
    public void play(float volume);
}
