/*
 * Base for screens: it holds the Game and declares the update, present, pause, resume and dispose
 * calls that concrete screens implement.
 */
package com.cyderen.sheep.game;

public abstract class Screen {
    Game game;

    public Screen(Game game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);

    public abstract void present(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();
}
