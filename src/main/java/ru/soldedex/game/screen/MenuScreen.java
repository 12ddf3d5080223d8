/*
 * Runs the main menu as one large scene laid out as a grid of screen-sized cells, and pans the
 * camera between cells instead of switching screens. show loads the scene, places the camera on
 * the starting cell, builds the level-select tiles and wires the buttons. render updates the
 * entity engine and eases the camera toward the target that moveCameraToScreen sets. Back keys and
 * back buttons move through the cells via processBackAction, which exits from the title cell.
 * Buttons that start play set newGameMode and newGameLevel on the game screen, then start the
 * transition whose finish callback, GameScreenListener, switches to that screen.
 */
package ru.soldedex.game.screen;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.NodeComponent;
import com.uwsoft.editor.renderer.components.additional.ButtonComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.scene2d.AnimationImage;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;
import com.uwsoft.editor.renderer.utils.CustomVariables;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import ru.soldedex.game.SadButDed;
import ru.soldedex.game.component.VariablesComponent;
import ru.soldedex.game.helper.Musics;
import ru.soldedex.game.helper.Sounds;
import ru.soldedex.game.helper.Vibration;
import ru.soldedex.game.level.GameLevelLoader;
import ru.soldedex.game.level.Level;
import ru.soldedex.game.level.LevelInfo;
import ru.soldedex.game.ui.TransparentStage;
import ru.soldedex.game.ui.listeners.ButtonComponentListener;

public class MenuScreen extends ScreenAdapter {

    /**
     * Cell coordinates count from 1 in viewport units, and the camera centres at (x - 0.5) widths
     * and (y - 0.5) heights: TITLE_SCREEN sits above MENU_SCREEN, NEW_SCREEN below it, and
     * LEVEL_SCREEN and LEVEL2_SCREEN to its right. render and processBackAction compare these
     * instances by reference, so the current and requested screens must be these exact objects.
     */
    public static final Vector2 TITLE_SCREEN = new Vector2(2, 3);
    public static final Vector2 MENU_SCREEN = new Vector2(2, 2);
    public static final Vector2 OPTION_SCREEN = new Vector2(1, 2); // left
    public static final Vector2 NEW_SCREEN = new Vector2(2, 1);
    public static final Vector2 LEVEL_SCREEN = new Vector2(3, 2);
    public static final Vector2 LEVEL2_SCREEN = new Vector2(4, 2);

    private final SadButDed app;
    /**
     * Shared loader that holds the viewport, scene, bundle and entity engine used throughout this
     * screen.
     */
    private final GameLevelLoader loader;

    /**
     * Target the camera is eased toward each frame; it stays null until the first move after show,
     * so until then the camera stays where show put it.
     */
    private Vector3 cameraMovementPoint;
    /**
     * Cell the menu treats as shown; it changes as soon as a move starts, before the camera
     * arrives.
     */
    private Vector2 currentScreen;
    /**
     * Optional starting cell set from outside before show; show uses it once and resets it to
     * null, and null means the title cell.
     */
    public Vector2 screenToMove;

    public MenuScreen(SadButDed app) {
        this.app = app;
        this.loader = app.levelLoader;
    }

    @Override
    public void show() {
        Musics.getInstance().play("significana22");
        // Direction and up are reset before the scene loads, so the menu always starts looking
        // down -z with y up, whatever state the shared viewport camera was left in.
        loader.vp.getCamera().direction.set(0,0,-1);
        loader.vp.getCamera().up.set(0,1,0);
        loader.sl.loadScene("menu", loader.vp);
        loader.initializeClouds(4, 3);

        // init level buttons
        initLevelButtons(1, 38, 2);
        initLevelButtons(39, LevelInfo.values().length, 3);

        // start at the title screen unless another screen was requested; a touch there moves to the menu screen
        if (screenToMove != null) {
            currentScreen = screenToMove;
            screenToMove = null;
        } else {
            currentScreen = TITLE_SCREEN;
        }
        // Clearing the target drops easing left over from a previous visit, and the camera is
        // placed straight on the starting cell, for example 2 widths minus half a width and 2
        // heights minus half a height for MENU_SCREEN.
        cameraMovementPoint = null;
        loader.vp.getCamera().position.set(currentScreen.x * SadButDed.V_WIDTH - SadButDed.V_WIDTH / 2, currentScreen.y * SadButDed.V_HEIGHT - SadButDed.V_HEIGHT / 2, 0);

        // init buttons
        loader.sl.addComponentsByTagName("button", ButtonComponent.class);
        ItemWrapper menu = new ItemWrapper(loader.sl.getRoot());
        // new game
        processDifficultButton(menu, "easy", "normal", "hard", "speedrun");
        menu.getChild("newgame").getComponent(ButtonComponent.class).addListener(new ButtonComponentListener() {
            @Override
            public void clicked() {
                Vibration.getInstance().vibrate(50);
                moveCameraToScreen(NEW_SCREEN);
            }
        });
        // levels
        menu.getChild("levels").getComponent(ButtonComponent.class).addListener(new ButtonComponentListener() {
            @Override
            public void clicked() {
                Vibration.getInstance().vibrate(50);
                moveCameraToScreen(LEVEL_SCREEN);
            }
        });
        // options
        menu.getChild("options").getComponent(ButtonComponent.class).addListener(new ButtonComponentListener() {
            @Override
            public void clicked() {
                Vibration.getInstance().vibrate(50);
                moveCameraToScreen(OPTION_SCREEN);
            }
        });
        initOptionButtons(menu);
        // level select option buttons
        menu.getChild("backLvl").getComponent(ButtonComponent.class).addListener(new ButtonComponentListener() {
            @Override
            public void clicked() {
                Vibration.getInstance().vibrate(50);
                processBackAction();
            }
        });
        menu.getChild("backLvl2").getComponent(ButtonComponent.class).addListener(new ButtonComponentListener() {
            @Override
            public void clicked() {
                Vibration.getInstance().vibrate(50);
                processBackAction();
            }
        });
        menu.getChild("nextLvl").getComponent(ButtonComponent.class).addListener(new ButtonComponentListener() {
            @Override
            public void clicked() {
                Vibration.getInstance().vibrate(50);
                moveCameraToScreen(LEVEL2_SCREEN);
            }
        });
        // new game option buttons
        menu.getChild("backNewGame").getComponent(ButtonComponent.class).addListener(new ButtonComponentListener() {
            @Override
            public void clicked() {
                Vibration.getInstance().vibrate(50);
                processBackAction();
            }
        });
        // options option buttons
        menu.getChild("backOptions").getComponent(ButtonComponent.class).addListener(new ButtonComponentListener() {
            @Override
            public void clicked() {
                Vibration.getInstance().vibrate(50);
                processBackAction();
            }
        });

        // continue
        ItemWrapper cont = menu.getChild("continue");
        // Continue is wired only when a mode is saved and it is not speedrun; otherwise its labels
        // are blanked and no listener is attached, so clicking it does nothing.
        String mode = app.prefs.getCurrentMode();
        if (!mode.isEmpty()) {
            Level.GameMode gameMode = Level.GameMode.getMode(mode);
            if (Level.GameMode.SPEEDRUN != gameMode) {
                final ButtonComponent component = cont.getComponent(ButtonComponent.class);
                component.addListener(new ButtonComponentListener() {
                    @Override
                    public void clicked() {
                        Vibration.getInstance().vibrate(50);
                        // The listener removes itself so a second click while the transition plays
                        // cannot start another one; newGameMode is set to null here, whereas the
                        // other start buttons set a mode and a level.
                        component.removeListener(this);
                        Musics.getInstance().stopAllMusic();
                        app.gameScreen.newGameMode = null;
                        app.transparentStage.showTransitionIn(new GameScreenListener());
                    }
                });
                menu.getChild("continue.difficult").getComponent(LabelComponent.class).setText(loader.bundle.get(gameMode.modeString));
                // Shows progress as the saved current level over MAX_LEVEL, for example
                // (12/MAX_LEVEL) written out with its number.
                menu.getChild("continue.level").getComponent(LabelComponent.class).setText("(" + app.prefs.getCurrentLevel() + "/" + GameLevelLoader.MAX_LEVEL + ")");
            } else {
                menu.getChild("continue.difficult").getComponent(LabelComponent.class).setText("");
                menu.getChild("continue.level").getComponent(LabelComponent.class).setText("");
            }
        } else {
            menu.getChild("continue.difficult").getComponent(LabelComponent.class).setText("");
            menu.getChild("continue.level").getComponent(LabelComponent.class).setText("");
        }

        // Plays the outgoing transition with no finish callback.
        app.transparentStage.showTransitionOut(null);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        app.fillBackground(0.4509804f, 0.4509804f, 0.4509804f, 1f);
        loader.sl.getEngine().update(delta);

        if (cameraMovementPoint != null) {
            // Each frame moves 10% of the remaining distance, so the camera slows as it nears the
            // target; the target is never cleared, so the easing keeps running.
            loader.vp.getCamera().position.lerp(cameraMovementPoint, 0.1f);
        }

        // isTouched stays true while a finger is held, but the check only fires on the title cell,
        // so holding triggers one move.
        if (Gdx.input.isTouched() && currentScreen == TITLE_SCREEN) {
            moveCameraToScreen(MENU_SCREEN);
        }

        // ESCAPE on desktop and BACK on Android lead to the same navigation.
        if (Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE) || Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            processBackAction();
        }
    }

    /**
     * Turns a cell into the centre of its rectangle, for example LEVEL_SCREEN (3, 2) gives 3
     * widths minus half a width and 2 heights minus half a height, and updates currentScreen at
     * once.
     */
    private void moveCameraToScreen(Vector2 screen) {
        cameraMovementPoint = new Vector3(screen.x * SadButDed.V_WIDTH - SadButDed.V_WIDTH / 2, screen.y * SadButDed.V_HEIGHT - SadButDed.V_HEIGHT / 2, 0);
        currentScreen = screen;
    }

    /**
     * Places tiles for levelNumber through lastLevelNumber in rows of 8, starting rowIndex
     * viewport widths to the right of the scene origin; rowIndex picks the column of cells, not a
     * row.
     */
    private void initLevelButtons(int levelNumber, int lastLevelNumber, int rowIndex) {
        // 8 numbers for row
        final CompositeItemVO levelNumberItem = loader.sl.loadVoFromLibrary("level_number");
        // Levels up to the highest finished one are playable; a value of 0 locks every tile.
        int maxLevel = app.prefs.getMaxFinishedLevel();
        // The row count comes from lastLevelNumber, not from how many levels remain, so on the
        // second call the later rows run an empty inner loop; levelNumber carries on across rows.
        for (int row = 1; row <= Math.ceil((double)lastLevelNumber / 8); row++) {
            for (int col = 0; col < 8 && levelNumber <= lastLevelNumber; col++, levelNumber++) {
                // Tiles are 32 pixels with 7-pixel gaps: column 0 sits at offset 7, column 1 at 46
                // and column 7 at 280; rows step down 35 pixels from 360, so row 1 is at 325 and
                // row 2 at 290.
                levelNumberItem.x = rowIndex * SadButDed.V_WIDTH + 7 * (1 + col) + col * 32;
                levelNumberItem.y = 360 - 3 * row - 32 * row;
                // The entity is built with all its children, then added to the engine.
                Entity levelNum = loader.sl.getEntityFactory().createEntity(loader.sl.getRoot(), levelNumberItem);
                loader.sl.entityFactory.initAllChildren(loader.sl.getEngine(), levelNum, levelNumberItem.composite);
                loader.sl.getEngine().addEntity(levelNum);

                NodeComponent nodeComponent = ComponentRetriever.get(levelNum, NodeComponent.class);
                // The first child of the tile carries the number label.
                Entity labelEntity = nodeComponent.children.get(0);
                LabelComponent label = ComponentRetriever.get(labelEntity, LabelComponent.class);
                final int finalNumber = levelNumber;
                // Unlocked tiles get their number and a new ButtonComponent; locked ones show X
                // and get no button, so they ignore clicks.
                if (maxLevel >= finalNumber) {
                    label.setText(Integer.toString(finalNumber));
                    final ButtonComponent buttonComponent = new ButtonComponent();
                    buttonComponent.addListener(new ButtonComponentListener() {
                        @Override
                        public void clicked() {
                            Vibration.getInstance().vibrate(50);
                            // Removing itself stops repeat clicks from starting the transition
                            // again; finalNumber is captured because levelNumber keeps changing in
                            // the loop.
                            buttonComponent.removeListener(this);
                            Musics.getInstance().stopAllMusic();
                            app.gameScreen.newGameMode = Level.GameMode.LEVEL_RUN;
                            app.gameScreen.newGameLevel = finalNumber;
                            app.transparentStage.showTransitionIn(new GameScreenListener());
                        }
                    });
                    levelNum.add(buttonComponent);
                } else {
                    label.setText("X");
                }
            }
        }
    }

    /**
     * isOff being true shows off; fullscreen passes the inverse of the stored flag. Fullscreen is
     * offered only on desktop and vibration only on Android and iOS; elsewhere the button and its
     * label are hidden and get no listener.
     */
    private void initOptionButtons(ItemWrapper menu) {
        initOptionButton(menu.getChild("musicOn"), "music", app.prefs.isMusicOff());
        initOptionButton(menu.getChild("soundOn"), "sound", app.prefs.isSoundOff());

        ItemWrapper fullscreenOn = menu.getChild("fullscreenOn");
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            initOptionButton(fullscreenOn, "fullscreen", !app.prefs.isFullscreen());
        } else {
            fullscreenOn.getComponent(MainItemComponent.class).visible = false;
            menu.getChild("fullscreenLabel").getComponent(MainItemComponent.class).visible = false;
        }

        ItemWrapper vibrationOn = menu.getChild("vibrationOn");
        if (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.iOS) {
            initOptionButton(vibrationOn, "vibration", app.prefs.isVibrationOff());
        } else {
            vibrationOn.getComponent(MainItemComponent.class).visible = false;
            menu.getChild("vibrationLabel").getComponent(MainItemComponent.class).visible = false;
        }
    }

    /**
     * The state lives as an on or off string in a VariablesComponent on the button entity and is
     * read back on every click; the label text is looked up as menu.on or menu.off in the bundle.
     */
    private void initOptionButton(final ItemWrapper menuButton, final String buttonName, boolean isOff) {
        final VariablesComponent variablesComponent = new VariablesComponent();
        variablesComponent.variables.setVariable(buttonName, isOff ? "off" : "on");
        menuButton.getEntity().add(variablesComponent);
        menuButton.getChild("text").getComponent(LabelComponent.class)
                .setText(loader.bundle.get("menu." + variablesComponent.variables.getStringVariable(buttonName)));
        menuButton.getComponent(ButtonComponent.class).addListener(new ButtonComponentListener() {
            @Override
            public void clicked() {
                Vibration.getInstance().vibrate(50);
                // Flips the stored state and applies it: turning music off stops playback, turning
                // it on saves prefs and replays the menu track, and turning sound off stops
                // playing sounds; the save and label refresh below run for both directions.
                if ("on".equals(variablesComponent.variables.getStringVariable(buttonName))) {
                    variablesComponent.variables.setVariable(buttonName, "off");
                    switch (buttonName) {
                        case "music":
                            Musics.getInstance().stopAllMusic();
                            app.prefs.setMusicOff(true);
                            break;
                        case "sound":
                            Sounds.getInstance().stopAllSounds();
                            app.prefs.setSoundOff(true);
                            break;
                        case "fullscreen":
                            app.setFullscreen(false);
                            app.prefs.setFullscreen(false);
                            break;
                        case "vibration":
                            app.prefs.setVibrationOff(true);
                            break;
                    }
                } else {
                    variablesComponent.variables.setVariable(buttonName, "on");
                    switch (buttonName) {
                        case "music":
                            app.prefs.setMusicOff(false);
                            app.prefs.save();
                            Musics.getInstance().play("significana22");
                            break;
                        case "sound":
                            app.prefs.setSoundOff(false);
                            break;
                        case "fullscreen":
                            app.prefs.setFullscreen(true);
                            app.setFullscreen(true);
                            break;
                        case "vibration":
                            app.prefs.setVibrationOff(false);
                            break;
                    }
                }
                app.prefs.save();
                menuButton.getChild("text").getComponent(LabelComponent.class)
                        .setText(loader.bundle.get("menu." + variablesComponent.variables.getStringVariable(buttonName)));
            }
        });
    }

    /**
     * For each named child, a click reads the difficult custom variable from the item's customVars
     * string, maps it to a GameMode, asks for level 1 and starts the transition; the listener
     * removes itself like the other start buttons.
     */
    private void processDifficultButton(ItemWrapper menu, String... names) {
        for (final String name : names) {
            final ItemWrapper difficultButton = menu.getChild(name);
            final ButtonComponent buttonComponent = difficultButton.getComponent(ButtonComponent.class);
            buttonComponent.addListener(new ButtonComponentListener() {
                @Override
                public void clicked() {
                    Vibration.getInstance().vibrate(50);
                    buttonComponent.removeListener(this);
                    MainItemComponent difficult = difficultButton.getComponent(MainItemComponent.class);
                    CustomVariables variables = new CustomVariables();
                    variables.loadFromString(difficult.customVars);
                    app.gameScreen.newGameMode = Level.GameMode.getMode(variables.getStringVariable("difficult"));
                    app.gameScreen.newGameLevel = 1;
                    Musics.getInstance().stopAllMusic();
                    app.transparentStage.showTransitionIn(new GameScreenListener());
                }
            });

            // Only speedrun shows a time: a best of 125.5 seconds gives minutes = 2 and seconds =
            // 5.5, each formatted with the UI stage's formats and joined by a colon.
            if ("speedrun".equals(name)) {
                LabelComponent timeLabel = difficultButton.getChild("time").getComponent(LabelComponent.class);
                float time = app.prefs.getBestSpeedrunTime();
                float minutes = (float) Math.floor(time / 60);
                timeLabel.setText(app.numberFormatter.getFormattedString(app.uiStage.minutesFormat, minutes) + ":" +
                        app.numberFormatter.getFormattedString(app.uiStage.secondsFormat, time - minutes * 60));
            }
        }
    }

    /**
     * The side cells return to the menu, the second level page returns to the first, the menu
     * returns to the title, and any other cell, such as the title, exits the application.
     */
    private void processBackAction() {
        if (currentScreen == OPTION_SCREEN || currentScreen == NEW_SCREEN || currentScreen == LEVEL_SCREEN) {
            moveCameraToScreen(MENU_SCREEN);
        } else if (currentScreen == MENU_SCREEN) {
            moveCameraToScreen(TITLE_SCREEN);
        } else if (currentScreen == LEVEL2_SCREEN) {
            moveCameraToScreen(LEVEL_SCREEN);
        } else {
            Gdx.app.exit();
        }
    }

    /**
     * Finish callback for the incoming transition; the game screen is set only when the animation
     * ends, so newGameMode and newGameLevel must already be set when the transition starts.
     */
    private class GameScreenListener implements TransparentStage.AnimationListener {
        @Override
        public void animationFinished(AnimationImage actor) {
            app.setScreen(app.gameScreen);
        }
    }
}
