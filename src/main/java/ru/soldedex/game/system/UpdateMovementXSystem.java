/*
 * Horizontal pass of the shared movement step, at priority 30. The base class proposes a position
 * shifted by speed.x, which is already a per-frame distance, then queries the grid and dispatches
 * each overlap here. This class writes the resolved x back to the transform. Side hits push the
 * body out of the obstacle and stop it. Bounce pads push it out the same way and set the control
 * flag that sends it away. When nothing overlaps, a body resting on a platform is carried by the
 * platform's motion.
 */
package ru.soldedex.game.system;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import ru.soldedex.game.component.ControllableComponent;
import ru.soldedex.game.component.DynamicBody;
import ru.soldedex.game.component.StaticBody;
import ru.soldedex.game.helper.Animations;
import ru.soldedex.game.helper.Particles;
import ru.soldedex.game.helper.Sounds;
import ru.soldedex.game.level.GameLevelLoader;
import ru.soldedex.game.level.Level;
import ru.soldedex.game.utils.Mappers;

public class UpdateMovementXSystem extends UpdateMovementSystem {

    public UpdateMovementXSystem(GameLevelLoader loader, Level level) {
        super(loader, level, 30);
    }

    @Override
    void processDefaultCollision(Entity entity, Entity collision, Rectangle overlap, Vector2 future) {
        DynamicBody body = Mappers.DYNAMIC_BODY.get(entity);
        DimensionsComponent dimensions = Mappers.DIMENSION.get(entity);

        // Only overlaps taller than they are wide and at least 1 unit wide count as side hits;
        // flatter or thinner overlaps are ignored here.
        if (overlap.height > overlap.width && overlap.width >= 1) {
            ItemWrapper wrapper = body.getEntity(entity);
            Particles.getInstance().stopEffect("dust_r", wrapper);
            Particles.getInstance().stopEffect("dust", wrapper);
            Particles.getInstance().stopEffect("scream_l", wrapper);
            Particles.getInstance().stopEffect("scream_r", wrapper);
            Animations.getInstance().changeAnimation("idle", wrapper);
            Sounds.getInstance().stopSound("scream");

            // The shake and punch sound need the body to be grounded and moving at least 2 units
            // this frame; a slower bump stops it silently.
            if (body.grounded) {
                if (Math.abs(body.speed.x) >= 2f) {
                    loader.sl.getEngine().getSystem(CameraSystem.class).shake(2, 0.2f);
                    Sounds.getInstance().play("punch", 0.7f, 0.8f, 0f, false);
                }
            }

            // An overlap that starts at the proposed left edge means the obstacle is on the left,
            // and one starting further right means it is on the right. Example: width 20, future.x
            // 85, obstacle at 100 gives overlap.x 100, so future.x becomes 80.
            if (overlap.x == future.x) {
                future.x = overlap.x + overlap.width;
            }

            if (overlap.x > future.x) {
                future.x = overlap.x - dimensions.width;
            }
            body.speed.x = 0;
            body.acceleration.x = 0;
        }
    }

    @Override
    void processBounceCollision(Entity entity, Entity collision, Rectangle overlap, Vector2 future) {
        // Handles side hits only: the pad's direction variable decides which side bounces, and any
        // other case falls back to a plain wall hit.
        if (overlap.height > overlap.width) {
            StaticBody staticBody = Mappers.STATIC_BODY.get(collision);
            ControllableComponent controlComponent = Mappers.CONTROL.get(entity);

            // Assumes the pad has a StaticBody and the entity a ControllableComponent, since
            // neither lookup is checked for null.
            if (overlap.x == future.x && "right".equals(staticBody.vars.getStringVariable("direction"))) {
                future.x = overlap.x + overlap.width;
                controlComponent.moveRight = true;
                Sounds.getInstance().play("bounce");
            } else if (overlap.x > future.x && "left".equals(staticBody.vars.getStringVariable("direction"))) {
                DimensionsComponent dimensions = Mappers.DIMENSION.get(entity);
                future.x = overlap.x - dimensions.width;
                controlComponent.moveLeft = true;
                Sounds.getInstance().play("bounce");
            } else {
                processDefaultCollision(entity, collision, overlap, future);
            }
        }
    }

    @Override
    void processNoCollision(Entity entity, Vector2 future, float deltaTime) {
        DynamicBody body = Mappers.DYNAMIC_BODY.get(entity);

        // A body is carried only while its own speed.x is 0: it shifts by how far the platform
        // moved since platformX was stored, so a platform going from 50 to 53 adds 3.
        if (body.platform != null && body.speed.x == 0) {
            TransformComponent pTransform = Mappers.TRANSFORM.get(body.platform);
            future.x += pTransform.x - body.platformX;
            body.platformX = pTransform.x;
        }
    }

    @Override
    void postProcess(TransformComponent transform, Vector2 future) {
        transform.x = future.x;
    }

    @Override
    Vector2 futurePosition(TransformComponent transform, DynamicBody body) {
        // Adding the per-frame speed.x gives this frame's proposed x; y is left unchanged here.
        return new Vector2(transform.x + body.speed.x, transform.y);
    }
}
