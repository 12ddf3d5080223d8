/*
 * Sets moveRight on every controllable entity each frame at priority 1, so on this input path the
 * player always runs right and is never sent left.
 */
package ru.soldedex.game.system;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;

import ru.soldedex.game.component.ControllableComponent;

/**
 * Responsible for mobile touch control.
 */
public class MobileInputSystem extends IteratingSystem {

    public MobileInputSystem() {
        super(Family.all(ControllableComponent.class).get(), 1);
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        ControllableComponent controlComponent = ComponentRetriever.get(entity, ControllableComponent.class);
        controlComponent.moveRight = true;
    }
}
