package com.dalravio.steven.dalravio.framework;

/**
 * One state of the game. The render loop calls update, then paint, once per frame; deltaTime is
 * in hundredths of a second.
 */
public abstract class Screen {
    protected final Game game;

    public Screen(Game game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);

    public abstract void paint(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();

    public abstract void backButton();
}
