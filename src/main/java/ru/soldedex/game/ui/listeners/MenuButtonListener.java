/*
 * Click listener that vibrates and asks the game screen to process the menu. It fires on a
 * completed click and, unlike ButtonListener, does not check the control-disabled flag.
 */
package ru.soldedex.game.ui.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.soldedex.game.SadButDed;
import ru.soldedex.game.helper.Vibration;

public class MenuButtonListener extends ClickListener {

    private SadButDed app;

    public MenuButtonListener(SadButDed app) {
        this.app = app;
    }

    @Override
    public void clicked (InputEvent event, float x, float y){
        Vibration.getInstance().vibrate(50);
        app.gameScreen.processMenu();
    }
}
