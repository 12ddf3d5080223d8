/*
 * Variant of ButtonListener that, when the level has a control delay, fades the touched button
 * out, waits that many seconds and then runs doAction. A NaN delay means no waiting, and the
 * action runs at once.
 */
package ru.soldedex.game.ui.listeners;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import ru.soldedex.game.SadButDed;
import ru.soldedex.game.helper.Vibration;

public abstract class DelayedButtonListener extends ButtonListener {

    DelayedButtonListener(SadButDed app) {
        super(app);
    }

    @Override
    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
        if(!app.uiStage.controlDisabled && !disabled) {
            Vibration.getInstance().vibrate(50);
            final Actor actor = event.getListenerActor();
            // NaN marks "no delay"; it has to be tested with isNaN, because NaN never compares
            // equal to itself.
            if (Float.isNaN(app.level.controlDelay)) {
                doAction(actor);
            } else {
                // The sequence runs as part of the actor's own act, with a 0.1 second fade
                // followed by the delay; the delay value is read at touch time.
                actor.addAction(Actions.sequence(
                        Actions.fadeOut(0.1f),
                        Actions.delay(app.level.controlDelay),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Control is checked again after the wait because it may have been
                                // disabled during the delay.
                                if (!app.uiStage.controlDisabled) {
                                    doAction(actor);
                                }
                            }
                        })
                ));
            }
        }
        return true;
    }
}
