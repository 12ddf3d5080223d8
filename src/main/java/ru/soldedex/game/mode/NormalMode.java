/*
 * Normal difficulty with 3 health: a death costs 1, a restart costs 0.5, and advancing refills
 * health to 3. At zero health, a checkpoint level is replayed with full health. Otherwise the
 * player is sent back one level.
 */
package ru.soldedex.game.mode;

import ru.soldedex.game.level.Level;

public class NormalMode extends GameMode {

    public NormalMode(Level level) {
        super(level);
    }

    @Override
    void gameOver() {
        if(level.isCheckpoint()) {
            level.health = 3.0F;
            super.restart();
        } else {
            level.health = 3.0F;
            // back goes through GameMode.to, which saves the previous level and health 3 as the
            // current run.
            back();
        }
    }

    @Override
    public void dead() {
        level.health--;
        if(level.health <= 0) {
            gameOver();
        } else {
            prefs.setTotalDeath(prefs.getTotalDeath() + 1);
            prefs.setHealthCount(level.health);
            prefs.save();
            // Calls super.restart so the death isn't charged a further 0.5 by this class's
            // restart.
            super.restart();
        }
    }

    @Override
    public void restart() {
        // E.g. starting from 1.0, two restarts reach 0 and trigger gameOver.
        level.health -= 0.5F;
        if(level.health <= 0) {
            gameOver();
        } else {
            prefs.setHealthCount(level.health);
            prefs.save();
            super.restart();
        }
    }

    @Override
    public void newGame() {
        level.health = 3.0F;
        super.newGame();
    }

    @Override
    public void loadGame() {
        level.health = prefs.getHealthCount();
        level.health += prefs.getHealthBonus();

        super.loadGame();
    }

    @Override
    protected void next() {
        level.health = 3.0F;
        super.next();
    }

    @Override
    public Level.GameMode mode() {
        return Level.GameMode.NORMAL;
    }

}
