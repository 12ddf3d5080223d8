/*
 * Provides the shared lifecycle for game modes, which drive a Level and the saved Preferences.
 * newGame and loadGame start a level, and win records progress before either advancing or ending
 * the game. restart and to cover the screen with a transition and reinitialise the level in its
 * callback. Subclasses change the health rules by overriding dead, restart, gameOver, next or to,
 * and they call these base versions for the transitions.
 */
package ru.soldedex.game.mode;

import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.scene2d.AnimationImage;

import ru.soldedex.game.helper.Preferences;
import ru.soldedex.game.helper.Sounds;
import ru.soldedex.game.level.GameLevelLoader;
import ru.soldedex.game.level.Level;
import ru.soldedex.game.ui.TransparentStage;

public abstract class GameMode implements Mode {
    protected Level level;
    protected Preferences prefs;

    public GameMode(Level level) {
        this.level = level;
        // The preferences object comes from the level's app and is shared by all mode subclasses.
        prefs = level.app.prefs;
    }

    abstract void gameOver();

    /**
     * Resets the saved run to level 1 with the current level.health, so subclasses set their
     * starting health before calling this.
     */
    public void newGame() {
        prefs.setCurrentLevel(1);
        prefs.setCurrentMode(mode().modeString);
        prefs.setHealthBonus(0.0F);
        prefs.setHealthCount(level.health);
        prefs.setTotalDeath(0);
        prefs.setRestartCount(0);
        prefs.save();
        level.init();
        level.app.transparentStage.showTransparentLevelNameScreen();
    }

    public void loadGame() {
        level.setLevel(prefs.getCurrentLevel());
        level.init();
        level.app.transparentStage.showTransparentLevelNameScreen();
    }

    public void win() {
        // Only ever raises the stored maximum, so replaying an earlier level never lowers it.
        if(prefs.getMaxFinishedLevel() < level.levelNumber) {
            prefs.setMaxFinishedLevel(level.levelNumber);
            prefs.save();
        }

        // Finishing the last level ends the game instead of loading another.
        if(GameLevelLoader.MAX_LEVEL.equals(level.levelNumber)) {
            endGame();
        } else {
            next();
        }
    }

    public void restart() {
        Sounds.getInstance().stopAllSounds();
        // Any health bonus collected during the abandoned attempt is discarded.
        level.additionalHealth = 0.0F;
        level.app.transparentStage.showTransitionIn(45, new TransparentStage.AnimationListener() {
            @Override
            public void animationFinished(AnimationImage image) {
                // Runs once the screen is covered, so the reload of the same level number is
                // hidden.
                level.setLevel(level.levelNumber);
                level.init();

                // On levels larger than one screen, the camera jumps to the player so the reloaded
                // view starts on them.
                if (level.screenCount.x > 1 || level.screenCount.y > 1) {
                    TransformComponent transformComponent = level.app.levelLoader.player.getComponent(TransformComponent.class);
                    level.app.levelLoader.vp.getCamera().position.x = transformComponent.x;
                    level.app.levelLoader.vp.getCamera().position.y = transformComponent.y;
                }
                level.app.transparentStage.showTransitionOut(45, new TransparentStage.AnimationListener() {
                    @Override
                    public void animationFinished(AnimationImage image) {
                        level.app.uiStage.showUI();
                    }
                });
            }
        });
    }

    protected void endGame() {
        level.app.gameScreen.playlist.stop();
        Sounds.getInstance().stopAllSounds();
        // Removes only these four keys, so a finished run cannot be resumed while the best level
        // and death counts remain.
        prefs.remove(Preferences.CURRENT_MODE,
                     Preferences.CURRENT_LEVEL,
                     Preferences.HEALTH_COUNT,
                     Preferences.HEALTH_BONUS);
        prefs.save();
        level.app.transparentStage.showTransitionIn(new TransparentStage.AnimationListener() {
            @Override
            public void animationFinished(AnimationImage image) {
                level.app.uiStage.clear();
                level.app.endGameScreen.win = true;
                // For a mode string m, the key becomes "end.m.win".
                level.app.endGameScreen.mainTextKey = "end." + mode().modeString + ".win";
                level.app.endGameScreen.mode = mode();
                level.app.setScreen(level.app.endGameScreen);
            }
        });
    }

    protected void next() {
        to(level.levelNumber + 1);
    }

    protected void back() {
        to(level.levelNumber - 1);
    }

    protected void to(final int levelNumber) {
        Sounds.getInstance().stopAllSounds();
        prefs.setCurrentLevel(levelNumber);
        // Saves the bonus separately from the health as it stood, then adds the bonus into live
        // health. E.g. with health 2 and bonus 1, the saved count is 2 and the saved bonus 1, and
        // live health becomes 3; loadGame in the subclasses rebuilds 3 by adding the two.
        prefs.setHealthBonus(level.additionalHealth);
        prefs.setHealthCount(level.health);
        prefs.save();
        level.health += level.additionalHealth;
        level.additionalHealth = 0.0F;
        level.app.transparentStage.showTransitionIn(new TransparentStage.AnimationListener() {
            @Override
            public void animationFinished(AnimationImage image) {
                level.setLevel(levelNumber);
                level.init();
                level.changeBackgroundColor();
                level.app.transparentStage.showTransparentLevelNameScreen();
            }
        });
    }

}
