/*
 * Gives screens the audio, input and graphics services, and switches which screen runs.
 */
package com.dalravio.steven.dalravio.framework;

public interface Game {

    public Audio getAudio();

    public Input getInput();

    public Graphics getGraphics();

    public void setScreen(Screen screen);

    public Screen getCurrentScreen();

    public Screen getInitScreen();
}
