/*
 * Easy difficulty: a death costs no health. It only increments and saves the total death count and
 * then restarts the level, and gameOver does nothing.
 */
package ru.soldedex.game.mode;

import ru.soldedex.game.level.Level;

public class EasyMode extends GameMode {

    public EasyMode(Level level) {
        super(level);
    }

    @Override
    void gameOver() {
    }

    @Override
    public void dead() {
        prefs.setTotalDeath(prefs.getTotalDeath() + 1);
        prefs.save();
        restart();
    }

    @Override
    public Level.GameMode mode() {
        return Level.GameMode.EASY;
    }
}
