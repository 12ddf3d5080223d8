/*
 * Draws full-screen overlay animations above the game and reports when they end. Each transition
 * replaces the previous overlay actor, and an optional listener is stored against that overlay's
 * AnimationImage. act polls these images every frame, calls each listener once its animation
 * finishes, and then forgets it. The level title sequence builds on this: it pauses the game,
 * shows labels for two seconds, then resumes play and starts an outward transition whose listener
 * brings the UI back.
 */
package ru.soldedex.game.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.SpriteAnimationVO;
import com.uwsoft.editor.renderer.scene2d.AnimationImage;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.soldedex.game.SadButDed;
import ru.soldedex.game.level.Level;
import ru.soldedex.game.ui.font.TextAnimation;

/**
 * Overlay stage on the game's virtual viewport for transitions and the level title.
 */
public class TransparentStage extends Stage {

    /**
     * The overlay currently on the stage, or null before the first transition.
     */
    private CompositeActor transparentActor;
    /**
     * A ConcurrentHashMap lets act remove finished entries while it iterates, without a
     * ConcurrentModificationException.
     */
    private final Map<AnimationImage, AnimationListener> animations = new ConcurrentHashMap<>();
    private final SadButDed app;

    public TransparentStage(SadButDed app) {
        super(new FitViewport(SadButDed.V_WIDTH, SadButDed.V_HEIGHT));
        this.app = app;
    }

    /**
     * Transitions default to 30 fps. The in transition uses play mode 0 and the out transition
     * play mode 1 of the transItem sprite animation.
     */
    public void showTransitionIn(AnimationListener animationListener) {
        showTransitionIn(30, animationListener);
    }

    public void showTransitionIn(int fps, AnimationListener animationListener) {
        createTransparentAnim(0, fps, animationListener);
    }

    /**
     * With no listener, nothing is registered and the overlay plays without a callback.
     */
    public void showTransitionOut() {
        showTransitionOut(null);
    }

    public void showTransitionOut(AnimationListener animationListener) {
        showTransitionOut(30, animationListener);
    }

    public void showTransitionOut(int fps, AnimationListener animationListener) {
        createTransparentAnim(1, fps, animationListener);
    }

    /**
     * The library VO is edited before the actor is built: it is placed at the origin on layer
     * tiles with zIndex 500. Its first sprite animation gets the requested mode, fps, the
     * identifier transItem and a fixed tint. The listener is keyed on the image found under that
     * same identifier.
     */
    private void createTransparentAnim(int playMode, int fps, AnimationListener animationListener) {
        if (transparentActor != null) {
            transparentActor.remove();
            // The replaced overlay never finishes, so its listener is dropped with it.
            animations.remove(transparentActor.getItem("transItem"));
        }
        CompositeItemVO vo = app.levelLoader.sl.loadVoFromLibrary("transItem");
        vo.zIndex = 500;
        vo.x = 0;
        vo.y = 0;
        vo.layerName = "tiles";
        SpriteAnimationVO sVO = vo.composite.sSpriteAnimations.get(0);
        sVO.playMode = playMode;
        sVO.fps = fps;
        sVO.itemIdentifier = "transItem";
        sVO.tint = new float[] { 0.75686276f, 0.7921569f, 0.75686276f, 1 };
        addActor(this.transparentActor = new CompositeActor(vo, app.levelLoader.sl.getRm()));
        if (animationListener != null)
            animations.put((AnimationImage) transparentActor.getItem("transItem"), animationListener);
    }

    /**
     * Menu opening stays blocked until the outward transition finishes. The level's lutColor is
     * swapped for the overlay's tint while the title shows and is restored in the delayed
     * runnable.
     */
    public void showTransparentLevelNameScreen() {
        app.uiStage.canOpenMenu = false;

        Color currentLutColor = app.level.lutColor;
        app.level.lutColor = new Color(0.75686276f, 0.7921569f, 0.75686276f, 1);
        Label.LabelStyle labelStyle = new Label.LabelStyle(app.levelLoader.sl.getRm().getBitmapFont(UIStage.PIXEL_FONT, 16), Color.DARK_GRAY);
        // Labels are centred by subtracting half their width from half of V_WIDTH. A name longer
        // than 18 characters passes 22 instead of 24 to TextAnimation, so a 19-character name uses
        // 22.
        final Actor levelNumberActor = TextAnimation.move(app.levelLoader.bundle.get("menu.level") + " " + app.level.levelNumber, labelStyle, 20);
        levelNumberActor.setY(130);
        levelNumberActor.setX(SadButDed.V_WIDTH / 2f - levelNumberActor.getWidth() / 2f);
        Label.LabelStyle levelNameStyle = new Label.LabelStyle(app.levelLoader.sl.getRm().getBitmapFont(UIStage.PIXEL_FONT, 32), Color.DARK_GRAY);
        final Actor levelNameActor = TextAnimation.move(app.level.levelName, levelNameStyle, app.level.levelName.length() > 18 ? 22 : 24);
        levelNameActor.setY(90);
        levelNameActor.setX(SadButDed.V_WIDTH / 2f - levelNameActor.getWidth() / 2f);
        // Alpha starts at 0 so the fadeIn actions that follow animate from invisible.
        levelNumberActor.getColor().a = 0;
        levelNameActor.getColor().a = 0;

        levelNumberActor.addAction(Actions.fadeIn(0.5f));
        levelNameActor.addAction(Actions.fadeIn(0.5f));
        addActor(levelNumberActor);
        addActor(levelNameActor);
        // The checkpoint notice appears only in NORMAL mode, on a checkpoint level other than
        // level 1. It fades in, stays for 1.5 s and then fades out on its own.
        if (app.level.mode.mode() == Level.GameMode.NORMAL && app.level.isCheckpoint() && app.level.levelNumber != 1) {
            Actor levelCheckpointActor = TextAnimation.shake(app.levelLoader.bundle.get("menu.checkpoint"), labelStyle, 24, 1.5f);
            levelCheckpointActor.getColor().a = 0;
            levelCheckpointActor.addAction(Actions.sequence(Actions.fadeIn(0.5f),
                    Actions.delay(1.5f),
                    Actions.fadeOut(0.15f)
            ));
            levelCheckpointActor.setY(30);
            levelCheckpointActor.setX(SadButDed.V_WIDTH / 2f - levelCheckpointActor.getWidth() / 2f + 5);
            addActor(levelCheckpointActor);
        }
        // The game stays paused until the runnable below resumes it two seconds later.
        app.gameScreen.pause();
        addAction(Actions.sequence(Actions.delay(2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        app.uiStage.menuOpened = false;
                        app.gameScreen.resume();
                        app.level.lutColor = currentLutColor;
                        levelNameActor.addAction(Actions.fadeOut(0.15f));
                        levelNumberActor.addAction(Actions.fadeOut(0.15f));
                        // canOpenMenu is turned back on only here, after the outward transition
                        // has finished.
                        app.transparentStage.showTransitionOut(30, new AnimationListener() {
                            @Override
                            public void animationFinished(AnimationImage animation) {
                                app.uiStage.canOpenMenu = true;
                                app.uiStage.showUI();
                            }
                        });
                    }
                })
        ));
    }

    /**
     * Polling after super.act sees each animation as updated in this frame. A listener fires once,
     * and its entry is then removed, so a finished animation is reported only once.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        for (Map.Entry<AnimationImage, AnimationListener> entry : animations.entrySet())
            if (entry.getKey().isAnimationFinished()) {
                entry.getValue().animationFinished(entry.getKey());
                animations.remove(entry.getKey());
            }
    }

    public interface AnimationListener {
        void animationFinished(AnimationImage animation);
    }

}
