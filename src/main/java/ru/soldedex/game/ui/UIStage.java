/*
 * A libGDX scene2d Stage that draws the in-game HUD: control buttons, restart and menu buttons, a
 * health row, a speedrun timer and a pause menu. The init methods build actors into
 * preparedActors, and showUI later moves them onto the stage, so initUI must run before showUI. On
 * resize the world size is scaled, and every named actor is placed again by rePositionActor using
 * the same formulas the init methods use. The pause menu runs as a chain of sprite animations:
 * showMenu and closeMenu register a listener per animation in a map, and act polls that map each
 * frame and fires each listener when its animation ends.
 */
package ru.soldedex.game.ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.SpriteAnimationVO;
import com.uwsoft.editor.renderer.scene2d.AnimationImage;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.soldedex.game.SadButDed;
import ru.soldedex.game.helper.Sounds;
import ru.soldedex.game.helper.Vibration;
import ru.soldedex.game.level.Level;

public class UIStage extends Stage {

    /**
     * Font name passed with size 16 to the resource manager's getBitmapFont for every label built
     * here.
     */
    public final static String PIXEL_FONT = "Grungeldana";
    /**
     * Cleared by showUI.
     */
    public boolean controlDisabled;

    private final SadButDed app;
    private final ButtonFactory buttonFactory;
    /**
     * Actors built by the init methods but not yet on the stage; resize repositions them too, so
     * they stay correct if the window changes before showUI.
     */
    private final List<Actor> preparedActors = new ArrayList<>();
    /**
     * Current menu composite, null until showMenu runs; idleMenu replaces it, and initMenuButtons
     * and clickOutsideMenu dereference it.
     */
    private CompositeActor menuActor;
    /**
     * Stays null unless the level mode is SPEEDRUN, which is how updateTimer knows whether to run.
     */
    private Label timer;
    /**
     * A ConcurrentHashMap, because act removes entries while iterating the entry set, which its
     * weakly consistent iterators allow.
     */
    private final Map<AnimationImage, AnimationListener> animations = new ConcurrentHashMap<>();
    /**
     * canOpenMenu is set by showUI and by the close animation's end; canCloseMenu is true only
     * once the show animation has finished and the menu buttons exist; menuOpened spans from
     * showMenu to the end of the close animation.
     */
    public boolean canOpenMenu = false;
    public boolean canCloseMenu = false;
    public boolean menuOpened = false;
    /**
     * Patterns handed to numberFormatter for the timer's minutes and seconds; the constructor
     * swaps both for other patterns on WebGL.
     */
    public String minutesFormat = "0%.0f";
    public String secondsFormat = "%.3f";

    public UIStage(SadButDed app) {
        // The world starts at V_WIDTH by V_HEIGHT; resize may enlarge it afterwards.
        super(new FitViewport(SadButDed.V_WIDTH, SadButDed.V_HEIGHT));
        this.app = app;
        buttonFactory = new ButtonFactory(app);
        // Makes this stage the input processor, replacing whatever was set before, so HUD and menu
        // actors receive touches.
        Gdx.input.setInputProcessor(this);

        if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
            minutesFormat = "00";
            secondsFormat = "0.000";
        }
    }

    /**
     * Enlarges the world on large desktop windows, then repositions every edge-anchored actor,
     * since a larger world moves the top and right edges. Stage children and still-pending
     * prepared actors are both handled.
     */
    public void resize(int width, int height) {
        float viewportScale = getViewportScale(height);
        getViewport().setWorldSize(SadButDed.V_WIDTH * viewportScale, SadButDed.V_HEIGHT * viewportScale);
        // Centres the camera on the new world, so world (0,0) maps to the viewport's bottom-left
        // corner.
        getViewport().update(width, height, true);

        for (Actor actor : this.getRoot().getChildren()) {
            rePositionActor(actor);
        }

        for (Actor actor : this.preparedActors) {
            rePositionActor(actor);
        }
    }

    /**
     * Picks the world scale from the window height. On desktop, 720 gives 1.5 and 1080 gives 2,
     * while 540 or less gives 1. Android always gets 1. A larger world draws the HUD smaller on
     * screen.
     */
    private float getViewportScale(int height){
        if (height > 540 && Gdx.app.getType() != Application.ApplicationType.Android) {
            if (height <= 900) {
                return 1.5f;
            } else 
                return 2f;
        } else
            return 1f;
    }
    
    /**
     * Callback run by act once, when the registered AnimationImage reports its animation finished.
     */
    public interface AnimationListener {

        void animationFinished(AnimationImage actor);
    }

    /**
     * Builds, but does not show, the HUD for the current app.level. The health row appears in
     * every mode except EASY, SPEEDRUN and LEVEL_RUN, and the timer only in SPEEDRUN.
     */
    public void initUI() {
        initControlButtons();
        initRestartButton();
        initMenuButton();
        if (app.level.mode.mode() != Level.GameMode.EASY
                && app.level.mode.mode() != Level.GameMode.SPEEDRUN
                && app.level.mode.mode() != Level.GameMode.LEVEL_RUN) {
            initHealth();
        }
        if (app.level.mode.mode() == Level.GameMode.SPEEDRUN) {
            initTimer();
        }
    }

    /**
     * Clearing the list after adding prevents a second call from adding the same actors again. The
     * fade-in actions queued by the init methods only advance once their actors are on the stage.
     */
    public void showUI() {
        for (Actor actor : preparedActors) {
            addActor(actor);
        }
        preparedActors.clear();

        controlDisabled = false;
        canOpenMenu = true;
        canCloseMenu = false;
    }

    /**
     * Lays out one control button per entry in level.buttons in a centred row. Each button gets
     * one action per entry in level.buttonScripts.
     */
    private void initControlButtons() {
        String[] buttons = app.level.buttons;

        HorizontalGroup group = new HorizontalGroup();
        group.setName("buttons");
        group.space(2);
        group.align(Align.center);
        // Starts fully transparent and fades in over 0.3 seconds; the other HUD elements use the
        // same pattern.
        group.getColor().a = 0;
        group.addAction(Actions.fadeIn(0.3f));

        for (String button : buttons) {
            CompositeActor actor = buttonFactory.createControlButton(
                    button
            );
            group.addActor(actor);
            for (ButtonScripts.ButtonScript buttonScript : app.level.buttonScripts) {
                actor.addAction(
                        ButtonScripts.getInstance()
                                .getAction(buttonScript, actor)
                );
            }
        }
        // Same placement formula as the "buttons" case in rePositionActor; keep the two in step.
        group.setY(group.getPrefHeight() - 14);
        group.setX(this.getViewport().getWorldWidth() / 2 - group.getWidth() / 2);
        this.preparedActors.add(group);
    }

    private void initRestartButton() {
        CompositeActor actor = buttonFactory.createRestartButton();
        // Two units from the right edge, flush with the top of the world.
        actor.setX(this.getViewport().getWorldWidth() - actor.getWidth() - 2);
        actor.setY(this.getViewport().getWorldHeight() - actor.getHeight());
        actor.getColor().a = 0;
        actor.setName("restartBtn");
        actor.addAction(Actions.fadeIn(0.3f));
        this.preparedActors.add(actor);
    }

    private void initMenuButton() {
        CompositeActor actor = buttonFactory.createMenuButton();
        actor.setX(6);
        // Six units from the left edge, flush with the top.
        actor.setY(this.getViewport().getWorldHeight() - actor.getHeight());
        actor.getColor().a = 0;
        actor.setName("menuBtn");
        actor.addAction(Actions.fadeIn(0.3f));
        this.preparedActors.add(actor);
    }

    /**
     * h is the whole part of level.health. Above 4 hearts, the row shows one heart and a count, so
     * 6.5 gives a heart and "x6" with the half dropped. Otherwise it shows h hearts plus a half
     * heart if any fraction remains, so 2.5 gives two hearts and a half heart. A health of 0 gives
     * an empty row.
     */
    private void initHealth() {
        HorizontalGroup group = new HorizontalGroup();
        int h = app.level.health.intValue();
        CompositeItemVO voFromLibrary = app.levelLoader.sl.loadVoFromLibrary("heart");

        if (h > 4) {
            group.addActor(new CompositeActor(voFromLibrary, app.levelLoader.sl.getRm()));
            Label label = new Label(
                    "x" + h,
                    new Label.LabelStyle(
                            app.levelLoader.sl.getRm().getBitmapFont(PIXEL_FONT, 16),
                            Color.LIGHT_GRAY
                    )
            );
            label.setX(24);
            label.setAlignment(Align.left);
            group.addActor(label);
        } else {
            for (int i = 1; i <= h; i++) {
                group.addActor(new CompositeActor(voFromLibrary, app.levelLoader.sl.getRm()));
            }

            // Compares the full health value with its truncated part to detect a fractional
            // remainder.
            if (app.level.health - h > 0) {
                CompositeItemVO voHalfHeart = app.levelLoader.sl.loadVoFromLibrary("heart_half");
                group.addActor(new CompositeActor(voHalfHeart, app.levelLoader.sl.getRm()));
            }
        }

        group.getColor().a = 0;
        group.space(5);
        group.align(Align.topLeft);
        group.setName("health");
        group.setY(this.getViewport().getWorldHeight() - 4);
        // Anchored by its preferred width so the row's right end stays 36 units from the right
        // edge.
        group.setX(this.getViewport().getWorldWidth() - 36 - group.getPrefWidth());
        group.addAction(Actions.fadeIn(0.3f));
        this.preparedActors.add(group);
    }

    /**
     * The placeholder text fixes the label width used to place it 38 units from the right edge;
     * rePositionActor repeats this formula.
     */
    private void initTimer() {
        this.timer = new Label(
                "00:00000",
                new Label.LabelStyle(
                        app.levelLoader.sl.getRm().getBitmapFont(PIXEL_FONT, 16),
                        Color.LIGHT_GRAY
                )
        );
        this.timer.setX(this.getViewport().getWorldWidth() - 38 - this.timer.getWidth());
        this.timer.setY(this.getViewport().getWorldHeight() - 20);
        this.timer.getColor().a = 0;
        this.timer.setName("timer");
        this.timer.addAction(Actions.fadeIn(0.2f));

        this.preparedActors.add(this.timer);
    }

    /**
     * Runs every frame from act. It splits level.gameTime in seconds into whole minutes and the
     * remainder: 125.4 gives minutes 2 and seconds 5.4, each formatted with its own pattern and
     * joined by a colon.
     */
    public void updateTimer() {
        if (this.timer != null) {
            float minutes = (float) Math.floor(app.level.gameTime / 60);
            float seconds = app.level.gameTime - 60 * minutes;

            this.timer.setText(app.numberFormatter.getFormattedString(minutesFormat, minutes) + ":"
                    + app.numberFormatter.getFormattedString(secondsFormat, seconds));
        }
    }

    /**
     * Pauses the game, then plays the menu's "show" animation once at 24 fps. When it ends, the
     * listener swaps in the looping idle menu, adds the buttons and only then allows closing.
     */
    public void showMenu() {
        app.gameScreen.pause();
        canOpenMenu = false;
        menuOpened = true;
        CompositeItemVO voFromLibrary = app.levelLoader.sl.loadVoFromLibrary("menu");
        SpriteAnimationVO vo = voFromLibrary.composite.sSpriteAnimations.get(0);
        // play once forward
        vo.playMode = 0;
        vo.fps = 24;
        vo.currentAnimation = "show";
        vo.itemIdentifier = "menu";
        vo.tint = new float[]{0.75686276f, 0.7921569f, 0.79607844f, 1.f};
        // The composite is built after editing the VO, so the play mode, fps and tint take effect.
        CompositeActor menu = new CompositeActor(voFromLibrary, app.levelLoader.sl.getRm());
        // Offsets of 100 and 60 from the world centre, matching the "menu" case in
        // rePositionActor.
        menu.setX(this.getViewport().getWorldWidth() / 2 - 100);
        menu.setY(this.getViewport().getWorldHeight() / 2 - 60);
        menu.setName("menu");

        addActor(menu);

        // The composite's child item "menu" is cast to AnimationImage so act can poll whether it
        // has finished.
        animations.put((AnimationImage) menu.getItem("menu"), new AnimationListener() {
            @Override
            public void animationFinished(AnimationImage actor) {
                idleMenu();
                initMenuButtons();
                canCloseMenu = true;
            }
        });
        menuActor = menu;
    }

    /**
     * Removes the idle menu and plays the same "show" animation in reverse. This temporary actor
     * has no name, so rePositionActor leaves it alone during a resize.
     */
    public void closeMenu() {
        this.getRoot().removeActor(menuActor);
        canCloseMenu = false;
        CompositeItemVO voFromLibrary = app.levelLoader.sl.loadVoFromLibrary("menu");
        SpriteAnimationVO vo = voFromLibrary.composite.sSpriteAnimations.get(0);
        // play once reversed
        vo.playMode = 1;
        vo.fps = 24;
        vo.currentAnimation = "show";
        vo.itemIdentifier = "menu";
        vo.tint = new float[]{0.75686276f, 0.7921569f, 0.79607844f, 1.f};
        CompositeActor menu = new CompositeActor(voFromLibrary, app.levelLoader.sl.getRm());
        menu.setX(this.getViewport().getWorldWidth() / 2 - 100);
        menu.setY(this.getViewport().getWorldHeight() / 2 - 60);

        addActor(menu);

        animations.put((AnimationImage) menu.getItem("menu"), new AnimationListener() {
            @Override
            public void animationFinished(AnimationImage actor) {
                // The animation image's parent is the temporary composite, so removing it clears
                // the reversed menu. The game then resumes and the menu may be opened again.
                getRoot().removeActor(actor.getParent());
                canOpenMenu = true;
                menuOpened = false;
                app.gameScreen.resume();

            }
        });
    }

    /**
     * Replaces menuActor with a looping "idle" animation at 12 fps, using the same tint and
     * position. It is not put in the animations map, because a looping animation is never polled
     * for completion here.
     */
    public void idleMenu() {
        this.getRoot().removeActor(menuActor);
        CompositeItemVO voFromLibrary = app.levelLoader.sl.loadVoFromLibrary("menu");
        SpriteAnimationVO vo = voFromLibrary.composite.sSpriteAnimations.get(0);
        // loop
        vo.playMode = 2;
        vo.currentAnimation = "idle";
        vo.fps = 12;
        vo.tint = new float[]{0.75686276f, 0.7921569f, 0.79607844f, 1.f};
        CompositeActor menu = new CompositeActor(voFromLibrary, app.levelLoader.sl.getRm());
        menu.setX(this.getViewport().getWorldWidth() / 2 - 100);
        menu.setY(this.getViewport().getWorldHeight() / 2 - 60);
        menu.setName("menu");
        addActor(menu);
        menuActor = menu;
    }

    /**
     * Adds the labels and toggle icons as children of menuActor, so positions are local to the
     * menu composite. It must run after idleMenu, or the buttons would go onto the actor that was
     * just removed.
     */
    public void initMenuButtons() {
        Label mainMenu = new Label(
                app.levelLoader.bundle.get("menu.main"),
                new Label.LabelStyle(
                        app.levelLoader.sl.getRm().getBitmapFont(PIXEL_FONT, 16),
                        Color.DARK_GRAY
                )
        );
        mainMenu.setX(menuActor.getWidth() / 2 - mainMenu.getWidth() / 2);
        // The main-menu label sits 20 units above the close label, and both are centred
        // horizontally on the menu.
        mainMenu.setY(menuActor.getHeight() / 2 + 20);
        mainMenu.setAlignment(Align.center);
        mainMenu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Vibration.getInstance().vibrate(50);
                app.gameScreen.backToMenu();
                // Detaching the listener after the first click stops a repeated tap from calling
                // backToMenu twice.
                mainMenu.removeListener(this);
            }
        });
        menuActor.addActor(mainMenu);

        Label close = new Label(
                app.levelLoader.bundle.get("menu.close"),
                new Label.LabelStyle(
                        app.levelLoader.sl.getRm().getBitmapFont(PIXEL_FONT, 16),
                        Color.DARK_GRAY
                )
        );
        close.setX(menuActor.getWidth() / 2 - close.getWidth() / 2);
        close.setY(menuActor.getHeight() / 2);
        close.setAlignment(Align.center);
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Vibration.getInstance().vibrate(50);
                closeMenu();
            }
        });
        menuActor.addActor(close);
        
        // Icons start here and step 24 units right for each extra icon: music always, then
        // fullscreen on desktop or vibration on mobile. WebGL shows only sound and music, so it
        // starts nearer the centre, with sound at width/2 - 21 and music at width/2 + 3.
        float iconX = (Gdx.app.getType() == Application.ApplicationType.WebGL) 
                ? menuActor.getWidth() / 2 - 21
                : menuActor.getWidth() / 2 - 33;

        CompositeItemVO voSound = app.levelLoader.sl.loadVoFromLibrary("menuSound");
        final CompositeActor menuSound = new CompositeActor(voSound, app.levelLoader.sl.getRm());
        // The "checked" layer is visible while sound is off.
        menuSound.setLayerVisibility("checked", app.prefs.isSoundOff());
        menuSound.setX(iconX);
        menuSound.setY(15);
        menuSound.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Vibration.getInstance().vibrate(50);
                if (app.prefs.isSoundOff()) {
                    app.prefs.setSoundOff(false);
                    menuSound.setLayerVisibility("checked", false);
                } 
                else {
                    // Stops anything already playing before muting.
                    Sounds.getInstance().stopAllSounds();
                    app.prefs.setSoundOff(true);
                    menuSound.setLayerVisibility("checked", true);
                }
                app.prefs.save();
            }
        });
        menuActor.addActor(menuSound);

        CompositeItemVO voMusic = app.levelLoader.sl.loadVoFromLibrary("menuMusic");
        final CompositeActor menuMusic = new CompositeActor(voMusic, app.levelLoader.sl.getRm());
        menuMusic.setLayerVisibility("checked", app.prefs.isMusicOff());
        iconX += 24;
        menuMusic.setX(iconX);
        menuMusic.setY(15);
        menuMusic.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Vibration.getInstance().vibrate(50);
                if (app.prefs.isMusicOff()) {
                    app.prefs.setMusicOff(false);
                    app.prefs.save();
                    // The playlist is started or stopped at once, so the change is heard without
                    // leaving the menu.
                    app.gameScreen.playlist.play();
                    menuMusic.setLayerVisibility("checked", false);
                } else {
                    app.gameScreen.playlist.stop();
                    app.prefs.setMusicOff(true);
                    menuMusic.setLayerVisibility("checked", true);
                }
                app.prefs.save();
            }
        });
        menuActor.addActor(menuMusic);

        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            CompositeItemVO voFullscreen = app.levelLoader.sl.loadVoFromLibrary("menuFullscreen");
            final CompositeActor menuFullscreen = new CompositeActor(voFullscreen, app.levelLoader.sl.getRm());
            // Here the logic is inverted: "checked" is visible when the game is not fullscreen.
            menuFullscreen.setLayerVisibility("checked", !app.prefs.isFullscreen());
            iconX += 24;
            menuFullscreen.setX(iconX);
            menuFullscreen.setY(15);
            menuFullscreen.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Applies the window mode immediately, then stores the choice.
                    if (app.prefs.isFullscreen()) {
                        app.setFullscreen(false);
                        app.prefs.setFullscreen(false);
                        menuFullscreen.setLayerVisibility("checked", true);
                    } else {
                        app.setFullscreen(true);
                        app.prefs.setFullscreen(true);
                        menuFullscreen.setLayerVisibility("checked", false);
                    }
                    app.prefs.save();
                }
            });
            menuActor.addActor(menuFullscreen);
        }

        if (Gdx.app.getType() == Application.ApplicationType.Android
                || Gdx.app.getType() == Application.ApplicationType.iOS) {
            CompositeItemVO voVibration = app.levelLoader.sl.loadVoFromLibrary("menuVibration");
            final CompositeActor menuVibration = new CompositeActor(voVibration, app.levelLoader.sl.getRm());
            iconX += 24;
            menuVibration.setX(iconX);
            menuVibration.setY(15);
            menuVibration.setLayerVisibility("checked", app.prefs.isVibrationOff());
            menuVibration.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Vibration is re-enabled before calling vibrate, so the feedback buzz happens
                    // only when switching it on.
                    if (app.prefs.isVibrationOff()) {
                        app.prefs.setVibrationOff(false);
                        app.prefs.save();
                        Vibration.getInstance().vibrate(50);
                        menuVibration.setLayerVisibility("checked", false);
                    } else {
                        app.prefs.setVibrationOff(true);
                        menuVibration.setLayerVisibility("checked", true);
                    }
                    app.prefs.save();
                }
            });
            menuActor.addActor(menuVibration);
        }
    }

    /**
     * Returns true only when the menu can be closed and the current pointer position, converted
     * into menuActor's local coordinates, hits neither the menu nor any child. Passing false
     * ignores touchability, so non-touchable parts of the menu still count as inside.
     */
    public boolean clickOutsideMenu() {
        if (canCloseMenu) {
            Vector2 touchPoint = new Vector2(Gdx.input.getX(), Gdx.input.getY());
            Vector2 localCoordinates = menuActor.screenToLocalCoordinates(touchPoint);
            Actor hit = menuActor.hit(localCoordinates.x, localCoordinates.y, false);
            if (hit == null) return true;
        }
        return false;
    }

    /**
     * Places the actor again by its name, using the same formulas as the init methods and
     * showMenu. Unnamed actors and unknown names are left unchanged.
     */
    public void rePositionActor(Actor actor) {
        if (actor.getName() != null) {
            switch (actor.getName()) {
                case "buttons":
                    actor.setY(((HorizontalGroup) actor).getPrefHeight() - 14);
                    actor.setX(this.getViewport().getWorldWidth() / 2 - actor.getWidth() / 2);
                    break;
                case "health":
                    actor.setY(this.getViewport().getWorldHeight() - 4);
                    actor.setX(this.getViewport().getWorldWidth() - 36 - ((HorizontalGroup) actor).getPrefWidth());
                    break;
                case "timer":
                    actor.setX(this.getViewport().getWorldWidth() - 38 - actor.getWidth());
                    actor.setY(this.getViewport().getWorldHeight() - 20);
                    break;
                case "restartBtn":
                    actor.setX(this.getViewport().getWorldWidth() - actor.getWidth() - 2);
                    actor.setY(this.getViewport().getWorldHeight() - actor.getHeight());
                    break;
                case "menuBtn":
                    actor.setX(6);
                    actor.setY(this.getViewport().getWorldHeight() - actor.getHeight());
                    break;
                case "menu":
                    actor.setX(this.getViewport().getWorldWidth() / 2 - 100);
                    actor.setY(this.getViewport().getWorldHeight() / 2 - 60);
                    break;
            }
        }
    }

    /**
     * Runs actor actions, refreshes the timer, then polls menu animations. A finished entry fires
     * its listener and is removed at once, so each listener runs a single time.
     */
    @Override
    public void act(float delta) {
        super.act(delta);

        updateTimer();

        for (Map.Entry<AnimationImage, AnimationListener> animation : animations.entrySet()) {
            if (animation.getKey().isAnimationFinished()) {
                animation.getValue().animationFinished(animation.getKey());
                animations.remove(animation.getKey());
            }
        }
    }
}
