/*
 * Loads music and sound effects from the app's assets. Each music file gets its own player, built
 * from an asset descriptor. Every sound is loaded into one shared pool, which is created once with
 * the activity. A missing or unreadable file fails at once with a RuntimeException that names it,
 * rather than returning null.
 */
package com.dalravio.steven.dalravio.implementation;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.dalravio.steven.dalravio.framework.Audio;
import com.dalravio.steven.dalravio.framework.Music;
import com.dalravio.steven.dalravio.framework.Sound;

import java.io.IOException;

public class AndroidAudio implements Audio {
    AssetManager assets;
    SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        // Makes the device's volume keys adjust the music stream while this activity is shown.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    @Override
    public Music createMusic(String file) {
        try (AssetFileDescriptor assetDescriptor = assets.openFd(file)) {
            return new AndroidMusic(assetDescriptor);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + file + "'", e);
        }
    }

    @Override
    public Sound createSound(String file) {
        try (AssetFileDescriptor assetDescriptor = assets.openFd(file)) {
            return new AndroidSound(soundPool, soundPool.load(assetDescriptor, 0));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + file + "'", e);
        }
    }
}
