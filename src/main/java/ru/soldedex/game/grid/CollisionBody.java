/*
 * Plain rectangle with a body type, used as a collision shape. The entity constructor copies the
 * transform position and dimension size once, so later movement of the entity does not update it.
 * The other constructor takes explicit values.
 */
package ru.soldedex.game.grid;

import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;

import ru.soldedex.game.utils.BodyType;
import ru.soldedex.game.utils.Mappers;

public class CollisionBody {
    public float x,y,width,height;
    public BodyType bodyType;

    public CollisionBody(Entity entity, BodyType bodyType){
        TransformComponent transformComponent = Mappers.TRANSFORM.get(entity);
        DimensionsComponent dimensionsComponent = Mappers.DIMENSION.get(entity);
        x = transformComponent.x;
        y = transformComponent.y;
        width = dimensionsComponent.width;
        height = dimensionsComponent.height;
        this.bodyType = bodyType;
    }

    public CollisionBody(float x, float y, float width, float height, BodyType bodyType) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.bodyType = bodyType;
    }
}
