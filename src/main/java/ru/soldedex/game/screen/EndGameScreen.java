/*
 * Shows the end-of-game summary and returns to the menu when the player touches the screen. show()
 * loads the "end_screen" scene and fills the death and restart counters from preferences. It fills
 * the main text from the loader's bundle using mainTextKey, then hides labels according to mode
 * and win. Callers must set these public fields before the screen is shown, because switching on a
 * null mode throws. render() updates the scene engine and, after a two-second delay, accepts one
 * touch that starts the transition to the menu screen.
 */
package ru.soldedex.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.scene2d.AnimationImage;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import ru.soldedex.game.SadButDed;
import ru.soldedex.game.helper.Musics;
import ru.soldedex.game.level.GameLevelLoader;
import ru.soldedex.game.level.Level;
import ru.soldedex.game.ui.TransparentStage;

public class EndGameScreen extends ScreenAdapter {
    private final SadButDed app;
    private final GameLevelLoader loader;
    public boolean win;
    public Level.GameMode mode;
    public float speedrunTime;
    /**
     * Seconds since show() was last called. It is reset there so the two-second touch delay starts
     * over on each visit.
     */
    private float time = 0;
    /**
     * Latches the first accepted touch, so holding a finger down across frames cannot start more
     * than one transition.
     */
    private boolean clicked;
    public String mainTextKey;


    public EndGameScreen(SadButDed app) {
        this.app = app;
        this.loader = app.levelLoader;
    }

    @Override
    public void show() {
        this.clicked = false;
        time = 0;
        Musics.getInstance().play("significana22");
        loader.sl.loadScene("end_screen", loader.vp);
        loader.initializeClouds(1, 1);
        ItemWrapper scene = new ItemWrapper(loader.sl.getRoot());
        ItemWrapper death = scene.getChild("death");
        death.getComponent(LabelComponent.class).setText(Integer.toString(app.prefs.getTotalDeath()));
        ItemWrapper restart = scene.getChild("restart");
        restart.getComponent(LabelComponent.class).setText(Integer.toString(app.prefs.getRestartCount()));
        ItemWrapper mainText = scene.getChild("main_text");
        mainText.getComponent(LabelComponent.class).setText(this.app.levelLoader.bundle.get(mainTextKey));

        switch (mode) {
            case SPEEDRUN:
                death.getComponent(MainItemComponent.class).visible = false;
                restart.getComponent(MainItemComponent.class).visible = false;
                scene.getChild("death_label").getComponent(MainItemComponent.class).visible = false;
                scene.getChild("restart_label").getComponent(MainItemComponent.class).visible = false;
                // Splits the total seconds into whole minutes and the remainder. For example,
                // 135.5 gives minutes 2 and seconds 15.5, which are formatted with the UI stage's
                // minute and second formats and joined with a colon.
                float minutes = (float) Math.floor(speedrunTime / 60);
                float seconds = speedrunTime - 60 * minutes;
                scene.getChild("time").getComponent(LabelComponent.class).setText(
                        app.numberFormatter.getFormattedString(app.uiStage.minutesFormat, minutes)
                                + ":"
                                + app.numberFormatter.getFormattedString(app.uiStage.secondsFormat, seconds)
                );
                break;
            case EASY:
            case NORMAL:
            case HARD:
                // Modes other than speedrun keep the death and restart counters but hide the timer
                // and its label.
                scene.getChild("time_label").getComponent(MainItemComponent.class).visible = false;
                scene.getChild("time").getComponent(MainItemComponent.class).visible = false;
                break;
        }
        // Exactly one title stays visible; the one that does not match the result is hidden.
        if (win) {
            scene.getChild("lose_title").getComponent(MainItemComponent.class).visible = false;
        } else {
            scene.getChild("win_title").getComponent(MainItemComponent.class).visible = false;
        }
        app.transparentStage.showTransitionOut(null);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        app.fillBackground(0.4509804F, 0.4509804F, 0.4509804F, 1.0F);
        loader.sl.getEngine().update(delta);
        time += delta;


        // The touch counts only after two seconds and only once. Waiting two seconds keeps a touch
        // still held from gameplay from skipping the summary at once.
        if (Gdx.input.isTouched() && time >= 2 && !clicked) {
            clicked = true;
            app.transparentStage.showTransitionIn(new TransparentStage.AnimationListener() {
                @Override
                public void animationFinished(AnimationImage image) {
                    app.menuScreen.screenToMove = MenuScreen.MENU_SCREEN;
                    app.setScreen(app.menuScreen);
                }
            });
        }

    }

}
