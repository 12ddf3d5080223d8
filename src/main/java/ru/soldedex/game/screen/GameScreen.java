/*
 * Runs gameplay for a level. show() either starts a new game from newGameMode and newGameLevel or
 * loads the saved game, then starts an ambient playlist. Each frame, render() draws the level
 * background and advances game time and level scripts unless paused. It then updates the engine,
 * blends a LUT colour over the frame, and handles keys and touches. pause(), resume() and
 * backToMenu() all switch the same set of engine systems through engineProcessing().
 */
package ru.soldedex.game.screen;

import com.badlogic.ashley.core.Engine;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.uwsoft.editor.renderer.scene2d.AnimationImage;
import com.uwsoft.editor.renderer.systems.ParticleSystem;
import com.uwsoft.editor.renderer.systems.ScriptSystem;
import com.uwsoft.editor.renderer.systems.action.ActionSystem;

import ru.soldedex.game.SadButDed;
import ru.soldedex.game.helper.Musics;
import ru.soldedex.game.helper.Playlist;
import ru.soldedex.game.helper.Sounds;
import ru.soldedex.game.level.GameLevelLoader;
import ru.soldedex.game.level.Level;
import ru.soldedex.game.level.scripts.LevelScript;
import ru.soldedex.game.system.AccelerationSystem;
import ru.soldedex.game.system.CameraSystem;
import ru.soldedex.game.system.KinematicBodySystem;
import ru.soldedex.game.system.PostMovementSystem;
import ru.soldedex.game.system.UpdateMovementXSystem;
import ru.soldedex.game.system.UpdateMovementYSystem;
import ru.soldedex.game.ui.TransparentStage;
import ru.soldedex.game.ui.UIStage;

public class GameScreen extends ScreenAdapter {

    private final SadButDed app;
    private final GameLevelLoader levelLoader;
    private final Level level;
    private final UIStage uiStage;
    private final ShapeRenderer renderer;
    public final Playlist playlist;
    public boolean pausing;
    /**
     * When this is non-null, show() starts a new game in this mode at newGameLevel; when it is
     * null, the saved game is loaded instead.
     */
    Level.GameMode newGameMode;
    int newGameLevel = 1;

    public GameScreen(SadButDed app) {
        this.app = app;
        this.levelLoader = app.levelLoader;
        this.level = app.level;
        this.uiStage = app.uiStage;
        renderer = new ShapeRenderer();
        playlist = new Playlist(app.prefs);
        // On Android and iOS the back key is caught, so that processInputs can use it to open or
        // close the menu.
        if (
                (Gdx.app.getType() == Application.ApplicationType.Android)
                        || (Gdx.app.getType() == Application.ApplicationType.iOS)
        ) {
            Gdx.input.setCatchKey(Input.Keys.BACK, true);
        }
    }

    void loadResources() {
        levelLoader.loadResources();
    }

    /**
     * Systems are initialized with the level only after the loader's resources are ready, and the
     * loader's bundle is handed to the level for its text lookups.
     */
    void initResources() {
        levelLoader.initResources();
        levelLoader.initSystems(level);
        level.bundle = levelLoader.bundle;
    }


    @Override
    public void show() {

        pausing = false;
        if (newGameMode != null) {
            level.newGame(newGameMode, newGameLevel);
        } else {
            level.loadGame();
        }
        // The playlist is created once in the constructor, so it outlives each visit to this
        // screen.
        playlist.addMusic(Musics.getInstance().get("afternoon-ambient-piano-solo"));
        playlist.addMusic(Musics.getInstance().get("jazzy-ambient-piano-mansion"));
        playlist.play();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        app.fillBackground(level.backgroundColor);
        playlist.update();
        // While paused, game time and level scripts stop, but the engine is still updated. The
        // systems switched off by engineProcessing(false) then do no work.
        if (!pausing) {
            level.gameTime += delta;
            for (LevelScript levelScript : level.levelScripts) {
                levelScript.act(delta);
            }
        }
        levelLoader.sl.getEngine().update(delta);
        // Runs after the engine update, so the tint covers the scene drawn this frame.
        processLUT();
        processInputs();
    }

    private void processInputs() {
        // Restart is ignored while controls are disabled, which pause() sets.
        if (Gdx.input.isKeyJustPressed(Input.Keys.R) && !uiStage.controlDisabled) {
            level.restart();
        }
        if (Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE) || Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            processMenu();
        }
        // A touch outside an open menu closes it.
        if (Gdx.input.isTouched()) {
            if (uiStage.clickOutsideMenu()) {
                uiStage.closeMenu();
            }
        }
    }

    /**
     * Fills the screen with lutColor, alpha-blended over what is already drawn. For example, an
     * alpha of 0.2 tints the frame lightly. Blending is disabled again afterwards.
     */
    private void processLUT() {
        Gdx.gl20.glEnable(GL20.GL_BLEND);

        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        app.fillBackground(level.lutColor);

        Gdx.gl20.glDisable(GL20.GL_BLEND);
    }

    /**
     * Opens the menu if that is allowed, otherwise closes it if that is allowed, so ESC or BACK
     * toggles the menu; if neither is allowed, nothing happens.
     */
    public void processMenu() {
        if (uiStage.canOpenMenu) {
            uiStage.showMenu();
        } else if (uiStage.canCloseMenu) {
            uiStage.closeMenu();
        }
    }

    public void backToMenu() {
        // The engine is shared through the level loader with other screens, such as the end
        // screen. Systems switched off by a pause are therefore turned back on before leaving.
        engineProcessing(true);
        levelLoader.sl.getEngine().removeEntity(levelLoader.player);
        levelLoader.player = null;
        playlist.stop();
        Sounds.getInstance().stopAllSounds();
        app.transparentStage.showTransitionIn(new TransparentStage.AnimationListener() {
            @Override
            public void animationFinished(AnimationImage image) {
                uiStage.clear();
                app.menuScreen.screenToMove = MenuScreen.MENU_SCREEN;
                app.setScreen(app.menuScreen);
            }
        });
    }

    /**
     * Switches nine systems on or off together; the engine's other systems are left as they are.
     */
    public void engineProcessing(boolean processing) {
        Engine engine = levelLoader.sl.getEngine();
        engine.getSystem(ParticleSystem.class).setProcessing(processing);
        engine.getSystem(ActionSystem.class).setProcessing(processing);
        engine.getSystem(AccelerationSystem.class).setProcessing(processing);
        engine.getSystem(KinematicBodySystem.class).setProcessing(processing);
        engine.getSystem(UpdateMovementXSystem.class).setProcessing(processing);
        engine.getSystem(UpdateMovementYSystem.class).setProcessing(processing);
        engine.getSystem(PostMovementSystem.class).setProcessing(processing);
        engine.getSystem(CameraSystem.class).setProcessing(processing);
        engine.getSystem(ScriptSystem.class).setProcessing(processing);
    }

    @Override
    public void pause() {
        pausing = true;
        // Disabling controls here is what blocks the R restart key while paused.
        uiStage.controlDisabled = true;
        Sounds.getInstance().pauseSounds();
        engineProcessing(false);
    }

    @Override
    public void resume() {
        // If the menu is open, the game stays paused on resume.
        if (!uiStage.menuOpened) {
            pausing = false;
            uiStage.controlDisabled = false;
            Sounds.getInstance().unPauseSounds();
            engineProcessing(true);
        }
    }

    @Override
    public void dispose() {
        // Only the ShapeRenderer is created here, so it is the one resource disposed.
        renderer.dispose();
    }
}
