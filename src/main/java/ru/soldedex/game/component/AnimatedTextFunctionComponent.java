/*
 * Lets a text animation function move an entity as if it were one character: positions are read
 * from and written to the x and y of the entity's TransformComponent.
 */
package ru.soldedex.game.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector2;
import com.uwsoft.editor.renderer.components.TransformComponent;

import ru.soldedex.game.ui.font.AnimatedText;
import ru.soldedex.game.ui.font.functions.TextAnimationFunction;
import ru.soldedex.game.utils.Mappers;

public class AnimatedTextFunctionComponent implements Component, AnimatedText<Entity> {
    public TextAnimationFunction<Entity> function;

    @Override
    public Vector2 getCharPosition(Entity obj) {
        TransformComponent transformComponent = Mappers.TRANSFORM.get(obj);

        // A new vector is returned on each call, so changing it does not move the entity.
        return new Vector2(transformComponent.x, transformComponent.y);
    }

    @Override
    public void setCharPosition(Entity obj, Vector2 targetPosition) {
        TransformComponent transformComponent = Mappers.TRANSFORM.get(obj);
        transformComponent.x = targetPosition.x;
        transformComponent.y = targetPosition.y;
    }
}
