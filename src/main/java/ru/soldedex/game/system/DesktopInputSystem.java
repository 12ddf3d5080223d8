/*
 * Maps keyboard state to the control flags each frame at priority 1, ahead of ControlSystem.
 * Left/A and Right/D are read as held keys, while Space/W use isKeyJustPressed, so holding the key
 * starts one jump only.
 */
package ru.soldedex.game.system;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;

import ru.soldedex.game.component.ControllableComponent;

/**
 * React to input from keyboard.
 */
public class DesktopInputSystem extends IteratingSystem {

    public DesktopInputSystem() {
        super(Family.all(ControllableComponent.class).get(), 1);
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        ControllableComponent controlComponent = ComponentRetriever.get(entity, ControllableComponent.class);
        // Both horizontal flags can be true at once; ControlSystem then moves right because it
        // checks moveRight first.
        controlComponent.moveLeft = Gdx.input.isKeyPressed(Input.Keys.LEFT) ||
                Gdx.input.isKeyPressed(Input.Keys.A);
        controlComponent.moveRight = Gdx.input.isKeyPressed(Input.Keys.RIGHT) ||
                Gdx.input.isKeyPressed(Input.Keys.D);
        controlComponent.moveUp = Gdx.input.isKeyJustPressed(Input.Keys.SPACE) ||
                Gdx.input.isKeyJustPressed(Input.Keys.W);
    }
}
