/*
 * Switches a scene item's sprite animation by name, and returns true only when the name actually
 * changed. The three overloads narrow step by step: from a wrapper whose child is named "sprite",
 * to that child's entity, to the entity's two animation components read through Mappers.
 */
package ru.soldedex.game.helper;

import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.components.sprite.SpriteAnimationComponent;
import com.uwsoft.editor.renderer.components.sprite.SpriteAnimationStateComponent;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import java.util.Objects;

import ru.soldedex.game.utils.Mappers;

public final class Animations {

    private static Animations instance;

    /**
     * Creates the shared instance lazily on first call; there is no locking.
     */
    public static Animations getInstance() {
        if (Objects.isNull(instance)) {
            instance = new Animations();
        }
        return instance;
    }

    public boolean changeAnimation(String animationName, ItemWrapper parent) {
        Entity entity = parent.getChild("sprite").getEntity();
        return changeAnimation(animationName, entity);
    }

    public boolean changeAnimation(String animationName, Entity entity) {
        return changeAnimation(animationName, Mappers.ANIMATION.get(entity), Mappers.ANIMATION_STATE.get(entity));
    }

    public boolean changeAnimation(String animationName,
                                   SpriteAnimationComponent animationComponent,
                                   SpriteAnimationStateComponent animationStateComponent) {
        // If the requested name is already current, nothing is written and false is returned, so
        // repeated per-frame requests do not call set again.
        if (!animationName.equals(animationComponent.currentAnimation)) {
            animationComponent.currentAnimation = animationName;
            // The name is written before the state component is updated from the component that
            // now carries it.
            animationStateComponent.set(animationComponent);
            return true;
        }
        return false;
    }
}
