package com.dalravio.steven.dalravio.implementation;

import com.dalravio.steven.dalravio.framework.Image;

import java.util.ArrayList;

/**
 * Frames shown one after another, each for its duration. It does not loop: once the time of all
 * frames has passed it is done and keeps its last frame.
 */
public class AndroidAnimation {
    private ArrayList<AnimFrame> frames = new ArrayList<AnimFrame>();
    private int currentFrame = 0;
    private long animTime = 0;
    private long totalDuration = 0;

    public void addFrame(Image image, long duration) {
        totalDuration += duration;
        frames.add(new AnimFrame(image, totalDuration));
    }

    public void update(long elapsedTime) {
        animTime += elapsedTime;
        while (currentFrame < frames.size() - 1 && animTime >= frames.get(currentFrame).endTime)
            currentFrame++;
    }

    public Image getImage() {
        if (frames.isEmpty())
            return null;
        return frames.get(currentFrame).image;
    }

    public boolean isDone() {
        return animTime >= totalDuration;
    }

    private static class AnimFrame {
        Image image;
        long endTime;

        AnimFrame(Image image, long endTime) {
            this.image = image;
            this.endTime = endTime;
        }
    }
}
