/*
 * Restart button that disables itself on first use. In the scene named "nothing" it plays a pop
 * sound and makes the player move right; in any other scene it restarts the level if UI control is
 * enabled.
 */
package ru.soldedex.game.ui.listeners;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

import ru.soldedex.game.SadButDed;
import ru.soldedex.game.component.ControllableComponent;
import ru.soldedex.game.helper.Sounds;
import ru.soldedex.game.utils.Mappers;

public class RestartButtonListener extends ButtonListener {

    public RestartButtonListener(SadButDed app) {
        super(app);
    }

    @Override
    void doAction(Actor actor) {
        // The listener is disabled before either branch runs, so the button responds only once.
        disabled = true;
        if("nothing".equals(app.level.sceneName)){
            Sounds.getInstance().play("pop" + MathUtils.random(1, 3), 0.5f);
            ControllableComponent control = Mappers.CONTROL.get(app.levelLoader.player);
            control.moveRight = true;
        }else {
            if(!app.uiStage.controlDisabled){
                app.level.restart();
            }
        }
    }
}
