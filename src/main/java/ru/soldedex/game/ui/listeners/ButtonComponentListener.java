/*
 * Button listener whose click, touch-down and touch-up callbacks do nothing, so attaching it has
 * no effect.
 */
package ru.soldedex.game.ui.listeners;

import com.uwsoft.editor.renderer.components.additional.ButtonComponent;

public class ButtonComponentListener implements ButtonComponent.ButtonListener {
    @Override
    public void clicked() {

    }

    @Override
    public void touchDown() {

    }

    @Override
    public void touchUp() {

    }
}
