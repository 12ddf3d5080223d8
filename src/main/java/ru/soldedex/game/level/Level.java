/*
 * Holds the state of the current level and play session: number, names, scene, scripts, buttons,
 * screen count, colours and the active Mode. newGame and loadGame choose a mode and delegate to
 * it, and setLevel copies level data from LevelInfo. restart, playerDead and playerWin disable
 * control, remove the player entity from the engine, clear the loader's player field and then hand
 * off to the mode. init asks the loader to build this level and then rebuilds the UI.
 */
package ru.soldedex.game.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Arrays;
import java.util.List;

import ru.soldedex.game.SadButDed;
import ru.soldedex.game.helper.Preferences;
import ru.soldedex.game.helper.Sounds;
import ru.soldedex.game.level.scripts.LevelScript;
import ru.soldedex.game.level.scripts.ScriptFactory;
import ru.soldedex.game.mode.EasyMode;
import ru.soldedex.game.mode.HardMode;
import ru.soldedex.game.mode.LevelRunMode;
import ru.soldedex.game.mode.Mode;
import ru.soldedex.game.mode.NormalMode;
import ru.soldedex.game.mode.SpeedrunMode;
import ru.soldedex.game.ui.ButtonScripts;

public class Level {

	/**
	 * isCheckpoint uses List.contains with Integer equality, so a null levelNumber simply returns
	 * false.
	 */
	private static final List<Integer> CHECKPOINT_LEVEL_NUMBER = Arrays.asList(1, 11, 21, 31, 41);

	public SadButDed app;

	public Preferences prefs;

	public Integer levelNumber;
	public float gameTime;
	public String levelName;
	public String sceneName;

	public Float health;
	/**
	 * The chained assignment sets both health and additionalHealth to 0.0f.
	 */
	public Float additionalHealth = health = 0.0f;

	public Float controlDelay;

	public LevelScript[] levelScripts;
	public ButtonScripts.ButtonScript[] buttonScripts;

	/**
	 * Packed RGBA8888, so each colour channel is 0x73 = 115, the low end of
	 * changeBackgroundColor's range.
	 */
	public Color backgroundColor = new Color(0x737373ff);
	public Color lutColor;

	public I18NBundle bundle;

	public ScriptFactory scriptFactory;

	public Vector2 screenCount;

	public String[] buttons;

	public Mode mode;

	public Level(SadButDed app) {
		this.app = app;
		this.prefs = app.prefs;
		this.scriptFactory = new ScriptFactory(app);
	}

	public void init() {
		// The level is loaded before the UI is cleared and rebuilt.
		app.levelLoader.loadLevel(this);
		app.uiStage.clear();
		app.uiStage.initUI();
	}

	public void setLevel(Integer levelNumber) {
		// Every setLevel resets the LUT colour to this fixed value; changeLUTColor replaces it
		// later.
		lutColor = new Color(0.19607843f, 0.19607843f, 0.74509805f, 0.1f);
		LevelInfo levelInfo = LevelInfo.getByLevelNumber(levelNumber);
		this.levelNumber = levelInfo.number;
		// bundle must already be set, or the name lookup fails.
		this.levelName   = bundle.get(levelInfo.levelName);
		this.sceneName   = levelInfo.sceneName;

		this.buttons = levelInfo.buttons;
		this.levelScripts = scriptFactory.getLevelScript(levelInfo.sceneName);
		this.buttonScripts = levelInfo.buttonScripts;
		this.controlDelay  = levelInfo.controlDelay;
		// Levels without a screen count default to a single 1x1 screen.
		this.screenCount = (levelInfo.screenCount != null) ? levelInfo.screenCount : new Vector2(1, 1);
	}

	public void setMode(GameMode mode) {
		// There is no default branch, so a null mode throws and a new constant would leave the
		// previous mode in place.
		switch(mode) {
			case EASY:
				this.mode = new EasyMode(this);
				break;
			case HARD:
				this.mode = new HardMode(this);
				break;
			case LEVEL_RUN:
				this.mode = new LevelRunMode(this);
				break;
			case NORMAL:
				this.mode = new NormalMode(this);
				break;
			case SPEEDRUN:
				this.mode = new SpeedrunMode(this);
				break;
		}
	}

	public void newGame(GameMode mode, int level) {
		setMode(mode);
		// The mode is set before the level data, and both before mode.newGame runs.
		setLevel(level);
		changeBackgroundColor();
		this.mode.newGame();
		gameTime = 0;
	}

	public void loadGame() {
		// An unknown stored mode string falls back to NORMAL through getMode.
		setMode(GameMode.getMode(prefs.getCurrentMode()));
		changeBackgroundColor();
		this.mode.loadGame();
	}

	public void restart() {
		app.uiStage.controlDisabled = true;
		app.uiStage.canOpenMenu = false;
		app.levelLoader.sl.getEngine().removeEntity(app.levelLoader.player);
		app.levelLoader.player = null;
		// The restart count is incremented and saved before the mode handles the restart.
		prefs.setRestartCount(prefs.getRestartCount() + 1);
		prefs.save();
		mode.restart();
	}

	public void playerDead() {
		Sounds.getInstance().play("death_sound", 0.2f);
		app.uiStage.controlDisabled = true;
		app.levelLoader.sl.getEngine().removeEntity(app.levelLoader.player);
		app.levelLoader.player = null;
		mode.dead();
	}

	public void playerWin() {
		Sounds.getInstance().play("win_sound", 0.7f, 0.9f, 0, false);
		app.uiStage.controlDisabled = true;
		app.levelLoader.sl.getEngine().removeEntity(app.levelLoader.player);
		app.levelLoader.player = null;
		mode.win();
	}

	public void changeBackgroundColor() {
		// Each channel is a random integer from 115 to 135 divided by 255, about 0.45 to 0.53,
		// giving a narrow range of greys.
		float r = MathUtils.random(115, 135) / 255f;
		float g = MathUtils.random(115, 135) / 255f;
		float b = MathUtils.random(115, 135) / 255f;
		backgroundColor = new Color(r, g, b, 1f);
	}

	public void changeLUTColor() {
		// Each channel ranges from 50/255 to 190/255, about 0.20 to 0.75, with the same 0.1 alpha
		// as setLevel's default.
		float r = MathUtils.random(50, 190) / 255f;
		float g = MathUtils.random(50, 190) / 255f;
		float b = MathUtils.random(50, 190) / 255f;
		lutColor = new Color(r, g, b, 0.1f);
	}

	public boolean isCheckpoint() {
		return CHECKPOINT_LEVEL_NUMBER.contains(levelNumber);
	}


	public enum GameMode {
		EASY("easy"),
		NORMAL("normal"),
		HARD("hard"),
		SPEEDRUN("speedrun"),
		LEVEL_RUN("level_run");

		public String modeString;

		GameMode(String modeString) {
			this.modeString = modeString;
		}

		public static GameMode getMode(String modeString) {
			for (GameMode mode : GameMode.values()) {
				// Matching ignores case, so "EASY" and "easy" both give EASY.
				if (mode.modeString.equalsIgnoreCase(modeString)) return mode;
			}
			// A null or unmatched string returns NORMAL, since equalsIgnoreCase(null) is false.
			return NORMAL;
		}
	}
}
