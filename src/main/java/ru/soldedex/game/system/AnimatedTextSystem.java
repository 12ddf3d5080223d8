/*
 * Drives per-frame text animation: for every entity with an AnimatedTextFunctionComponent, it
 * passes the frame time, the entity's node children and the component itself to the component's
 * function, which does the actual work.
 */
package ru.soldedex.game.system;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.uwsoft.editor.renderer.components.NodeComponent;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;

import ru.soldedex.game.component.AnimatedTextFunctionComponent;
import ru.soldedex.game.utils.Mappers;

/**
 * Animates entities with custom text functions.
 */
public class AnimatedTextSystem extends IteratingSystem {

    public AnimatedTextSystem() { super(Family.all(AnimatedTextFunctionComponent.class).get()); }

    /**
     * Lets callers order this system against others; the no-argument constructor uses Ashley's
     * default priority of 0.
     */
    public AnimatedTextSystem(int priority) {
        super(Family.all(AnimatedTextFunctionComponent.class).get(), priority);
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        // The NodeComponent is used without a null check, so every matched entity must be a
        // composite that has one.
        NodeComponent nodeComponent = ComponentRetriever.get(entity, NodeComponent.class);
        AnimatedTextFunctionComponent textComponent = Mappers.ANIMATED_TEXT_FUNCTION.get(entity);
        textComponent.function.act(deltaTime, nodeComponent.children, textComponent);
    }
}
