/*
 * Drives a second entity's controls from the player's controls on every frame.
 */
package ru.soldedex.game.level.scripts;

import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.scripts.BasicScript;

import ru.soldedex.game.component.ControllableComponent;
import ru.soldedex.game.utils.Mappers;

public class ShadowScript extends BasicScript {

    private final Entity player;

    public ShadowScript(Entity player) {
        this.player = player;
    }

    @Override
    public void act(float delta) {
        ControllableComponent playerControl = Mappers.CONTROL.get(player);
        // entity is the one this script is attached to, and both entities must carry a
        // ControllableComponent.
        ControllableComponent control = Mappers.CONTROL.get(entity);

        // The shadow mirrors horizontal moves of the player
        if (playerControl.moveLeft) {
            control.moveRight = true;
        }
        if (playerControl.moveRight) {
            control.moveLeft = true;
        }
        // Up and stop are copied without change.
        if (playerControl.moveUp) {
            control.moveUp = true;
        }
        // Flags are only ever set to true here, never cleared, so something else must reset them
        // between frames.
        if (playerControl.stop) {
            control.stop = true;
        }
    }

    @Override
    public void dispose() {

    }
}
