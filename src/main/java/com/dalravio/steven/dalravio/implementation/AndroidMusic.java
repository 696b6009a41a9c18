/*
 * Plays one asset track through its own MediaPlayer, which the constructor prepares. isPrepared
 * records whether the player can start. stop clears it, and play prepares again before starting,
 * so a stopped track can be played a second time.
 */
package com.dalravio.steven.dalravio.implementation;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.dalravio.steven.dalravio.framework.Music;

import java.io.IOException;

public class AndroidMusic implements Music {
    MediaPlayer mediaPlayer;
    boolean isPrepared = false;

    public AndroidMusic(AssetFileDescriptor assetDescriptor) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
                    assetDescriptor.getStartOffset(), assetDescriptor.getLength());
            mediaPlayer.prepare();
            isPrepared = true;
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music", e);
        }
    }

    @Override
    public void play() {
        // Calling play on a track that is already playing does nothing.
        if (mediaPlayer.isPlaying())
            return;
        try {
            // stop leaves the player unprepared.
            if (!isPrepared) {
                mediaPlayer.prepare();
                isPrepared = true;
            }
            mediaPlayer.start();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't play music", e);
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        isPrepared = false;
    }

    @Override
    public void pause() {
        if (mediaPlayer.isPlaying())
            mediaPlayer.pause();
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void dispose() {
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        // The player cannot be used after release, so this object must not be played again.
        mediaPlayer.release();
    }
}
