/*
 * Declares the three loading steps, called in order: queue the resources, take them in, then load
 * a level.
 */
package ru.soldedex.game.level;

public interface Loader {
    void loadResources();
    void initResources();
    void loadLevel(Level level);
}
