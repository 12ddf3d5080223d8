/*
 * Receives the frame delta for each per-level behavior that runs over time.
 */
package ru.soldedex.game.level.scripts;

public interface LevelScript {
    void act(float delta);
}
