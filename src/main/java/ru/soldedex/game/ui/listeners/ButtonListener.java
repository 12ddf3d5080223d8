/*
 * Base touch listener that, on touch down, calls vibrate(50) and runs the subclass's doAction on
 * the touched actor, unless UI control or this listener is disabled.
 */
package ru.soldedex.game.ui.listeners;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.soldedex.game.SadButDed;
import ru.soldedex.game.helper.Vibration;

public abstract class ButtonListener extends ClickListener {
    /**
     * Subclasses set this to make later touches ignored.
     */
    boolean disabled;
    protected SadButDed app;

    ButtonListener(SadButDed app) {
        this.app = app;
    }

    @Override
    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
        if(!app.uiStage.controlDisabled && !disabled) {
            Vibration.getInstance().vibrate(50);
            doAction(event.getListenerActor());
        }
        // Returns true even when the touch is ignored, so the event is still handled by this
        // listener.
        return true;
    }

    abstract void doAction(Actor actor);
}
