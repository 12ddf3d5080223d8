/*
 * Hard difficulty: a run starts with 9 health, and both a death and a manual restart cost one
 * point. At zero health, gameOver clears the saved run and shows the end screen with the try-again
 * text. Otherwise the new health is saved and the base restart replays the level. Only deaths add
 * to the total death count.
 */
package ru.soldedex.game.mode;

import com.uwsoft.editor.renderer.scene2d.AnimationImage;

import ru.soldedex.game.helper.Preferences;
import ru.soldedex.game.helper.Sounds;
import ru.soldedex.game.level.Level;
import ru.soldedex.game.ui.TransparentStage;

public class HardMode extends GameMode {

    public HardMode(Level level) {
        super(level);
    }

    @Override
    void gameOver() {
        level.app.gameScreen.playlist.stop();
        Sounds.getInstance().stopAllSounds();
        prefs.remove(Preferences.CURRENT_MODE,
                Preferences.CURRENT_LEVEL,
                Preferences.HEALTH_COUNT,
                Preferences.HEALTH_BONUS);
        prefs.save();
        level.app.transparentStage.showTransitionIn(new TransparentStage.AnimationListener() {
            @Override
            public void animationFinished(AnimationImage image) {
                level.app.uiStage.clear();
                level.app.endGameScreen.win = false;
                level.app.endGameScreen.mainTextKey = "end.try_again";
                level.app.endGameScreen.mode = mode();
                level.app.setScreen(level.app.endGameScreen);
            }
        });
    }

    @Override
    public void dead() {
        // E.g. at 1 health a death drops it to 0 and ends the run instead of restarting.
        level.health--;
        if(level.health <= 0) {
            gameOver();
        } else {
            prefs.setTotalDeath(prefs.getTotalDeath() + 1);
            prefs.setHealthCount(level.health);
            prefs.save();
            // Calls super.restart directly because this class's restart would take a second point.
            super.restart();
        }
    }

    @Override
    public void restart() {
        level.health--;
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
        level.health = 9.0F;
        super.newGame();
    }

    @Override
    public void loadGame() {
        // Live health is rebuilt as the saved count plus the saved bonus, matching what
        // GameMode.to stored.
        level.health = prefs.getHealthCount();
        level.health += prefs.getHealthBonus();

        super.loadGame();
    }

    @Override
    public Level.GameMode mode() {
        return Level.GameMode.HARD;
    }
}
