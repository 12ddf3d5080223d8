/*
 * Applies a button's configured action, either by setting a movement flag on the player's
 * ControllableComponent or by ending the level as a death or a win. Single-use buttons turn off
 * their listener and hide their actor. Through DelayedButtonListener, the action can run after the
 * level's control delay.
 */
package ru.soldedex.game.ui.listeners;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

import ru.soldedex.game.SadButDed;
import ru.soldedex.game.component.ControllableComponent;
import ru.soldedex.game.helper.Sounds;
import ru.soldedex.game.ui.ButtonAction;
import ru.soldedex.game.utils.Mappers;

public class ControlButtonListener extends DelayedButtonListener {

    private static final int LEFT_ACTION = 0;
    private static final int RIGHT_ACTION = 1;
    private static final int JUMP_ACTION = 2;
    private static final int STOP_ACTION = 3;
    /**
     * For this action, the death chance is read from the actionMark after its "?".
     */
    private static final int DEATH_OR_WIN = 4;

    private static final int DEATH = 666;
    private static final int WIN = 777;

    private ButtonAction buttonInfo;

    public ControlButtonListener(SadButDed app, ButtonAction buttonInfo) {
        super(app);
        this.buttonInfo = buttonInfo;
    }

    @Override
    void doAction(Actor actor) {
        if(buttonInfo.singularAction)disabled = true;
        // The random value is between 1 and 3 inclusive, so one of three pop sounds plays at half
        // volume.
        Sounds.getInstance().play("pop" + MathUtils.random(1, 3), 0.5f);
        ControllableComponent control = Mappers.CONTROL.get(app.levelLoader.player);
        // An action value outside these cases only plays the sound and, for single-use buttons,
        // disables and hides the button.
        switch (buttonInfo.action) {
            case LEFT_ACTION:
                control.moveLeft = true;
                break;
            case RIGHT_ACTION:
                control.moveRight = true;
                break;
            case JUMP_ACTION:
                control.moveUp = true;
                break;
            case STOP_ACTION:
                control.stop = true;
                break;
            case DEATH_OR_WIN:
                // For a mark ending in "?30", the text after "?" gives 30, so the player dies with
                // probability 0.3 and wins otherwise; with no "?", indexOf gives -1 and the whole
                // mark is parsed, and a non-numeric value throws.
                int percentage = Integer.parseInt(buttonInfo.actionMark.substring(buttonInfo.actionMark.indexOf("?") + 1));
                if (MathUtils.randomBoolean(percentage / 100f)) {
                    app.level.playerDead();
                } else {
                    app.level.playerWin();
                }
                break;
            case DEATH:
                app.level.playerDead();
                break;
            case WIN:
                app.level.playerWin();
                break;
        }

        // The button is hidden only after its action has run.
        if(buttonInfo.singularAction)actor.setVisible(false);
    }

}
