/*
 * Shows a splash image while the game's shared asset manager loads, then hands over to the menu.
 * show() has the game screen queue its assets. Each render call advances loading, draws the splash
 * once its texture is in, and on the frame the queue completes lets the game screen build from the
 * loaded assets before switching to the menu screen.
 */
package ru.soldedex.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import ru.soldedex.game.SadButDed;

/**
 * First screen: queues every asset, shows the splash image once it is loaded, and moves on to the
 * menu when loading is done.
 */
public class LoadingScreen extends ScreenAdapter {

    private final SadButDed app;
    private final Viewport viewport = new FitViewport(SadButDed.V_WIDTH, SadButDed.V_HEIGHT);
    private final SpriteBatch batch = new SpriteBatch();

    public LoadingScreen(SadButDed app) {
        this.app = app;
    }

    @Override
    public void show() {
        app.gameScreen.loadResources();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // update() loads a share of the queue per call and returns true once everything is in, so
        // loading only progresses while this screen keeps rendering.
        boolean loaded = app.levelLoader.assetManager.update();
        // The splash itself may still be queued on the first frames, and get() needs a loaded
        // asset; until then only the cleared screen shows.
        if (app.levelLoader.assetManager.isLoaded("img/splash.png")) {
            viewport.apply();
            batch.setProjectionMatrix(viewport.getCamera().combined);
            batch.begin();
            // Drawn at the full virtual size, so the fit viewport letterboxes it on screens of
            // another aspect ratio.
            batch.draw(app.levelLoader.assetManager.get("img/splash.png", Texture.class), 0, 0, SadButDed.V_WIDTH, SadButDed.V_HEIGHT);
            batch.end();
        }
        if (loaded) {
            // Must follow the completed update(), since it reads assets from the manager; after
            // setScreen this screen is no longer rendered.
            app.gameScreen.initResources();
            app.setScreen(app.menuScreen);
        }
    }

    @Override
    public void resize(int width, int height) {
        // Passing true re-centres the camera on the virtual area after each resize.
        viewport.update(width, height, true);
    }

    @Override
    public void dispose() {
        batch.dispose();
    }
}
