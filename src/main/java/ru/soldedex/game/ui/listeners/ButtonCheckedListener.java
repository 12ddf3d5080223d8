/*
 * Hover listener that shows the "checked" layer of a composite actor while the pointer is over it
 * and hides it again on exit.
 */
package ru.soldedex.game.ui.listeners;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

public class ButtonCheckedListener extends InputListener {

    @Override
    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        // The listener must be attached to a CompositeActor; any other actor fails at this cast.
        CompositeActor ca = (CompositeActor) event.getListenerActor();
        ca.setLayerVisibility("checked", true);
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        CompositeActor ca = (CompositeActor) event.getListenerActor();
        ca.setLayerVisibility("checked", false);
    }

}
