/*
 * Plays one loaded pool sample once, at normal rate and lowest priority, with the same volume on
 * the left and right channels.
 */
package com.dalravio.steven.dalravio.implementation;

import android.media.SoundPool;

import com.dalravio.steven.dalravio.framework.Sound;

public class AndroidSound implements Sound {
    int soundId;
    SoundPool soundPool;

    public AndroidSound(SoundPool soundPool, int soundId) {
        this.soundId = soundId;
        this.soundPool = soundPool;
    }

    @Override
    public void play(float volume) {
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }
}
