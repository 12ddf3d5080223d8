/*
 * Closes the frame for dynamic bodies at priority 40, after movement. It restores speed to units
 * per second, clamps it, and stretches the sprite according to speed. For the player it also fires
 * a dust effect and reports death once the body falls below the level.
 */
package ru.soldedex.game.system;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.math.MathUtils;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import ru.soldedex.game.component.DynamicBody;
import ru.soldedex.game.helper.Particles;
import ru.soldedex.game.level.GameLevelLoader;
import ru.soldedex.game.level.Level;
import ru.soldedex.game.utils.BodyType;
import ru.soldedex.game.utils.Mappers;

/**
 * System to end the current update tick. Prepare everything for a new one.
 */
public class PostMovementSystem extends IteratingSystem {

    private Level level;
    private GameLevelLoader loader;

    public PostMovementSystem(GameLevelLoader loader, Level level) {
        super(Family.all(DynamicBody.class).get(), 40);
        this.level = level;
        this.loader = loader;
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        DynamicBody body = Mappers.DYNAMIC_BODY.get(entity);
        // Undoes the deltaTime scaling from AccelerationSystem, so the clamps below work in units
        // per second.
        body.speed.scl(1 / deltaTime);
        if (body.speed.x > body.maxXSpeed) body.speed.x = body.maxXSpeed;
        if (body.speed.x < -body.maxXSpeed) body.speed.x = -body.maxXSpeed;
        // Only downward speed is capped; upward jump speed is left as it is.
        if (body.speed.y < -body.maxYSpeed) body.speed.y = -body.maxYSpeed;

        ItemWrapper wrapper = body.getEntity(entity);
        TransformComponent transformComponent = wrapper.getChild("sprite").getComponent(TransformComponent.class);
        // The stretch is linear and unclamped: a vertical speed of 100 gives scaleY 1.15, and
        // speeds above 200 stretch past 1.3.
        transformComponent.scaleY = MathUtils.map(0,200,1,1.3f, Math.abs(body.speed.y));
        // Keeps the facing sign set by ControlSystem and replaces only the magnitude; a horizontal
        // speed of 60 gives 1.05.
        if (transformComponent.scaleX < 0) {
            transformComponent.scaleX = -MathUtils.map(0,120,1,1.1f, Math.abs(body.speed.x));
        } else {
            transformComponent.scaleX = MathUtils.map(0,120,1,1.1f, Math.abs(body.speed.x));
        }

        if (body.bodyType == BodyType.PLAYER) {
            TransformComponent playerTransform = Mappers.TRANSFORM.get(entity);
            DimensionsComponent dimensionsComponent = Mappers.DIMENSION.get(entity);
            // The flag makes the dust effect fire once per body when the player's top edge passes
            // below y 0.
            if (playerTransform.y + dimensionsComponent.height < 0 && !body.showDeadDustEffect) {
                Particles.getInstance().createEffect(loader.sl, "dust_u.p", playerTransform.x + dimensionsComponent.width / 2f, playerTransform.y + dimensionsComponent.height);
                body.showDeadDustEffect = true;
            }
            // playerDead is called on every frame while the player's top edge stays below -100.
            if (playerTransform.y + dimensionsComponent.height < -100) {
                level.playerDead();
            }
        }
    }
}
