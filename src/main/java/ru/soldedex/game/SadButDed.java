/*
 * Root game object that builds and owns the shared services, stages and screens, then drives a
 * fixed-step loop. create builds preferences and the level loader before the level, stages and
 * screens, each of which receives this game. It then passes preferences to the sound, music and
 * vibration singletons and opens the loading screen. Each frame renders the current screen, then
 * the UI stage, then the transparent stage, so the transparent stage draws last and on top.
 * dispose releases screens, stages and the renderer, and empties the loader's engine before
 * disposing the loader.
 */
package ru.soldedex.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.viewport.FitViewport;

import ru.soldedex.game.helper.Musics;
import ru.soldedex.game.helper.Preferences;
import ru.soldedex.game.helper.Sounds;
import ru.soldedex.game.helper.Vibration;
import ru.soldedex.game.level.GameLevelLoader;
import ru.soldedex.game.level.Level;
import ru.soldedex.game.screen.EndGameScreen;
import ru.soldedex.game.screen.GameScreen;
import ru.soldedex.game.screen.LoadingScreen;
import ru.soldedex.game.screen.MenuScreen;
import ru.soldedex.game.ui.TransparentStage;
import ru.soldedex.game.ui.UIStage;
import ru.soldedex.game.utils.NumberFormatter;

public class SadButDed extends Game {
	/**
	 * Virtual world size in a 16:9 ratio; the loader's FitViewport scales it to the window and
	 * keeps that ratio.
	 */
	public static final float V_WIDTH = 320;
	public static final float V_HEIGHT = 180;

	public Level level;
	public TransparentStage transparentStage;
	public UIStage uiStage;
	public GameScreen gameScreen;
	public EndGameScreen endGameScreen;
	public LoadingScreen loadingScreen;
	public MenuScreen menuScreen;
	public ShapeRenderer shapeRenderer;

	public NumberFormatter numberFormatter;

	public GameLevelLoader levelLoader;

	public Preferences prefs;

	public SadButDed(NumberFormatter numberFormatter) {
		this.numberFormatter = numberFormatter;
	}

	@Override
	public void create(){
		prefs = new Preferences();
		levelLoader = new GameLevelLoader(new FitViewport(V_WIDTH, V_HEIGHT));
		level = new Level(this);
		uiStage = new UIStage(this);
		transparentStage = new TransparentStage(this);
		gameScreen = new GameScreen(this);
		loadingScreen = new LoadingScreen(this);
		menuScreen = new MenuScreen(this);
		endGameScreen = new EndGameScreen(this);

		shapeRenderer = new ShapeRenderer();

		Sounds.getInstance().setPrefs(prefs);
		Musics.getInstance().setPrefs(prefs);
		Vibration.getInstance().setPrefs(prefs);
		// Only backends other than Android, iOS and WebGL apply the saved fullscreen preference.
		if(Gdx.app.getType() != Application.ApplicationType.Android
				&& Gdx.app.getType() != Application.ApplicationType.iOS
				&& Gdx.app.getType() != Application.ApplicationType.WebGL)
			setFullscreen(prefs.isFullscreen());

		// кастомный курсор для степа доступхен только на web и desktop
		if(Gdx.app.getType() == Application.ApplicationType.WebGL || Gdx.app.getType() == Application.ApplicationType.Desktop){
			Pixmap pm = new Pixmap(Gdx.files.internal("icon/cursor.png"));
			Cursor cursor = Gdx.graphics.newCursor(pm, 0, 0);
			Gdx.graphics.setCursor(cursor);
			pm.dispose();
		}
		setScreen(loadingScreen);
	}

	@Override
	public void render() {
		// фиксированный шаг в 1/60 секунды
		screen.render(1 / 60f);
		// Stages advance by the same fixed 1/60 step as the screen, whatever the real frame time,
		// so at 30 frames per second the game runs at half speed instead of skipping ahead.
		uiStage.act(1 / 60f);
		uiStage.draw();
		transparentStage.act(1 / 60f);
		transparentStage.draw();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		// The transparent stage's viewport is updated with centerCamera true, so its camera is
		// re-centred on the new size.
		uiStage.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		transparentStage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
	}

	public void setFullscreen(boolean status){
		// Fullscreen takes the current display mode; windowed mode is 960x540, three times the
		// 320x180 virtual size.
		if(status) Gdx.graphics.setFullscreenMode(Gdx.graphics.getDisplayMode());
		else Gdx.graphics.setWindowedMode(960, 540);
	}

	public void fillBackground(Color color){
		fillBackground(color.r,color.g,color.b,color.a);
	}

	public void fillBackground(float r, float g, float b, float a){ // принудительная очистка экрана в заданый цвет
		// Works on a copy of the camera's combined matrix, reset to a pixel-space ortho projection
		// over the whole window, so the rect covers letterbox bars too and the camera itself is
		// left unchanged.
		Matrix4 mat = levelLoader.vp.getCamera().combined.cpy().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		shapeRenderer.setProjectionMatrix(mat);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(r,g,b,a);
		shapeRenderer.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		shapeRenderer.end();
	}

	@Override
	public void dispose(){
		loadingScreen.dispose();
		gameScreen.dispose();
		menuScreen.dispose();
		endGameScreen.dispose();

		uiStage.dispose();
		transparentStage.dispose();
		shapeRenderer.dispose();
		levelLoader.sl.getEngine().removeAllEntities();
		levelLoader.dispose();
	}
}
