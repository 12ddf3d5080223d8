/*
 * Single-level play: health and preferences are never touched, and a death just restarts the
 * level. Winning returns to the menu instead of advancing. newGame skips the base class's
 * preference reset and only starts the current level.
 */
package ru.soldedex.game.mode;

import com.uwsoft.editor.renderer.scene2d.AnimationImage;

import ru.soldedex.game.helper.Sounds;
import ru.soldedex.game.level.Level;
import ru.soldedex.game.screen.MenuScreen;
import ru.soldedex.game.ui.TransparentStage;

public class LevelRunMode extends GameMode {

    public LevelRunMode(Level level) {
        super(level);
    }

    @Override
    void gameOver() {
    }

    @Override
    public void newGame() {
        level.init();
        level.app.transparentStage.showTransparentLevelNameScreen();
    }

    @Override
    public void win() {
        level.app.gameScreen.playlist.stop();
        Sounds.getInstance().stopAllSounds();
        level.app.transparentStage.showTransitionIn(new TransparentStage.AnimationListener() {
            @Override
            public void animationFinished(AnimationImage image) {
                level.app.uiStage.clear();
                // Levels above 38 return to the second level-select screen, and lower ones to the
                // first.
                level.app.menuScreen.screenToMove = level.levelNumber > 38 ?
                        MenuScreen.LEVEL2_SCREEN : MenuScreen.LEVEL_SCREEN;
                level.app.setScreen(level.app.menuScreen);
            }
        });

    }

    @Override
    public void dead() {
        restart();
    }

    @Override
    public Level.GameMode mode() {
        return Level.GameMode.LEVEL_RUN;
    }
}
