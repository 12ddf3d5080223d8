/*
 * Speedrun play: deaths just restart the level, and levels switch with transitions of duration 30.
 * to steps over listed level numbers. endGame compares level.gameTime with the stored best, saving
 * the time and showing the win text only for a new personal best. No level, health or bonus is
 * written to preferences.
 */
package ru.soldedex.game.mode;

import com.uwsoft.editor.renderer.scene2d.AnimationImage;

import java.util.Arrays;
import java.util.List;

import ru.soldedex.game.helper.Sounds;
import ru.soldedex.game.level.Level;
import ru.soldedex.game.ui.TransparentStage;

public class SpeedrunMode extends GameMode {
    /**
     * Level numbers that are stepped over when reached through to.
     */
    private static final List<Integer> SKIP_LEVEL_NUMBER = Arrays.asList(18, 24, 32, 47);

    public SpeedrunMode(Level level) {
        super(level);
    }

    @Override
    void gameOver() {
    }

    @Override
    public void newGame() {
        // Unlike the base newGame, no preferences are reset and no level name screen is shown; the
        // UI appears once the transition out ends.
        level.init();
        level.app.transparentStage.showTransitionOut(30, new TransparentStage.AnimationListener() {
            @Override
            public void animationFinished(AnimationImage image) {
                level.app.uiStage.showUI();
            }
        });
    }

    @Override
    public void dead() {
        restart();
    }

    @Override
    protected void endGame() {
        final boolean personalBest;
        float finalTime = level.gameTime;
        // With no stored time, the first finish always counts as a best; a tie with the stored
        // time does not.
        if(!prefs.containsSpeedrunTime() || finalTime < prefs.getBestSpeedrunTime()) {
            prefs.setBestSpeedrunTime(finalTime);
            prefs.save();
            personalBest = true;
        } else {
            personalBest = false;
        }

        level.app.gameScreen.playlist.stop();
        Sounds.getInstance().stopAllSounds();
        level.app.transparentStage.showTransitionIn(new TransparentStage.AnimationListener() {
            @Override
            public void animationFinished(AnimationImage image) {
                level.app.uiStage.clear();
                level.app.endGameScreen.win = personalBest;
                level.app.endGameScreen.speedrunTime = finalTime;
                level.app.endGameScreen.mainTextKey = personalBest ?
                        "end.speedrun.win" : "end.try_again";
                level.app.endGameScreen.mode = mode();
                level.app.setScreen(level.app.endGameScreen);
            }
        });
    }

    @Override
    protected void to(int levelNumber) {
        if(SKIP_LEVEL_NUMBER.contains(levelNumber)) {
            // Only a single step is taken. E.g. winning level 17 loads 19.
            levelNumber++;
        }

        level.setLevel(levelNumber);
        level.health += level.additionalHealth;
        level.additionalHealth = 0.0F;

        // A final copy is needed because the anonymous listener can only capture an effectively
        // final local, and levelNumber was reassigned above.
        final int nextLevel = levelNumber;
        Sounds.getInstance().stopAllSounds();
        level.app.transparentStage.showTransitionIn(30, new TransparentStage.AnimationListener() {
            @Override
            public void animationFinished(AnimationImage image) {
                level.setLevel(nextLevel);
                level.init();
                level.changeBackgroundColor();

                level.app.transparentStage.showTransitionOut(30, new TransparentStage.AnimationListener() {
                    @Override
                    public void animationFinished(AnimationImage image) {
                        level.app.uiStage.showUI();
                    }
                });
            }
        });
    }

    @Override
    public Level.GameMode mode() {
        return Level.GameMode.SPEEDRUN;
    }

}
