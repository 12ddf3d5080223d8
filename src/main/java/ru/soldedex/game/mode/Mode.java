/*
 * Lifecycle events that each game mode reacts to.
 */
package ru.soldedex.game.mode;

import ru.soldedex.game.level.Level;

public interface Mode {
    void dead();
    void newGame();
    void win();
    void restart();
    Level.GameMode mode();
    void loadGame();
}
