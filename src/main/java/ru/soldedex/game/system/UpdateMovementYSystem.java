/*
 * Resolves vertical movement for dynamic bodies through the hooks of UpdateMovementSystem.
 * futurePosition proposes a candidate y by adding speed.y to the transform's y. The collision
 * hooks adjust that candidate and the body's flags when it meets a static body, processNoCollision
 * handles open air, and postProcess copies the settled y back to the transform. Landing, ceiling
 * hits, bounce pads, kinematic platforms and hard-landing feedback are all decided here, and
 * horizontal position is left alone.
 */
package ru.soldedex.game.system;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.systems.action.Actions;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import ru.soldedex.game.component.DynamicBody;
import ru.soldedex.game.component.KinematicBody;
import ru.soldedex.game.component.StaticBody;
import ru.soldedex.game.helper.Particles;
import ru.soldedex.game.helper.Sounds;
import ru.soldedex.game.level.GameLevelLoader;
import ru.soldedex.game.level.Level;
import ru.soldedex.game.utils.Mappers;

public class UpdateMovementYSystem extends UpdateMovementSystem {

    public UpdateMovementYSystem(GameLevelLoader levelLoader, Level level) {
        super(levelLoader, level, 20);
    }

    /**
     * Only overlaps wider than tall count as vertical hits, so a tall, thin side contact changes
     * nothing here. Both floor and ceiling hits zero speed.y. When rect.y equals the candidate y,
     * the body's bottom is inside the obstacle: that is a landing, and the body is lifted onto the
     * obstacle's top. When rect.y lies above the candidate y, it is a ceiling hit, and the body is
     * pushed down so its top meets rect.y.
     */
    @Override
    void processDefaultCollision(Entity dynamicEntity, Entity staticEntity, Rectangle rect, Vector2 position) {
        DynamicBody dynamicBody = Mappers.DYNAMIC_BODY.get(dynamicEntity);
        DimensionsComponent dimensionsDynamic = Mappers.DIMENSION.get(dynamicEntity);
        if (rect.height < rect.width) {
            // GOING DOWN
            dynamicBody.speed.y = 0;
            if (rect.y == position.y) {
                ItemWrapper item = dynamicBody.getEntity(dynamicEntity);
                // Effects fire only on the step where grounded turns from false to true, and they
                // are chosen by the sign of speed.x. With speed.x exactly 0, neither the scream
                // nor the dust plays.
                if (!dynamicBody.grounded) {
                    // first time col
                    if (dynamicBody.speed.x > 0f) {
                        if (!level.prefs.isSoundOff()) // die screaming
                            Particles.getInstance().startEffect("scream_r", item);
                        Particles.getInstance().startEffect("dust", item);
                    } else if (dynamicBody.speed.x < 0f) {
                        if (!level.prefs.isSoundOff()) // die screaming
                            Particles.getInstance().startEffect("scream_l", item);
                        Particles.getInstance().startEffect("dust_r", item);
                    }
                }
                dynamicBody.grounded = true;
                dynamicBody.jumping = false;
                position.y = rect.y + rect.height;

                // hard landing after a long fall
                if (dynamicBody.gravity == -7f &&
                        (dynamicBody.fallingTime >= 0.4f && dynamicBody.speed.x == 0 ||
                                dynamicBody.fallingTime >= 0.6f)) {
                    // Reached only with gravity exactly -7 and a fall of at least 0.4 s while
                    // standing still, or at least 0.6 s otherwise. A 0.5 s fall with speed.x 0
                    // shakes the camera and plays the punch sound; the same fall with speed.x 2
                    // does not.
                    Particles.getInstance().startEffect("dust_g", item);
                    loader.sl.getEngine().getSystem(CameraSystem.class).shake(3f, 0.3f);
                    Sounds.getInstance().play("punch", .7f, .8f, 0f, false);
                }
                // Reset after the hard-landing check so the next fall is timed from zero;
                // processNoCollision adds to it again.
                dynamicBody.fallingTime = 0;
                // Only a kinematic obstacle carries the body. The platform and its transform x and
                // y are recorded only when the body stands still and is not already on that
                // platform, so repeated landings on the same platform keep the first recorded
                // coordinates.
                KinematicBody kinematicBody = Mappers.KINEMATIC_BODY.get(staticEntity);
                if (kinematicBody != null) {
                    if (dynamicBody.speed.x == 0 && dynamicBody.platform != staticEntity) {
                        dynamicBody.platform = staticEntity;
                        TransformComponent platformTransform = Mappers.TRANSFORM.get(staticEntity);
                        dynamicBody.platformX = platformTransform.x;
                        dynamicBody.platformY = platformTransform.y;
                    }
                    // A pending delayedAction starts 0.2 s after the first landing and is then
                    // cleared, so later landings do not restart it.
                    if (kinematicBody.delayedAction != null) {
                        kinematicBody.action = Actions.sequence(Actions.delay(0.2f), kinematicBody.delayedAction);
                        kinematicBody.delayedAction = null;
                    }
                }
            }
            if (rect.y > position.y) {
                // GOING UP
                dynamicBody.grounded = false;
                // A ceiling hit also detaches the body from any platform and clears grounded.
                dynamicBody.platform = null;
                position.y = rect.y - dimensionsDynamic.height;
            }
        }
    }

    /**
     * A bounce pad launches the body only when it lands on top and the pad's direction variable is
     * the string "up". A missing variable compares unequal instead of throwing. Any other vertical
     * hit, including a ceiling hit under a pad, is handled as an ordinary collision, and a side
     * overlap does nothing.
     */
    @Override
    void processBounceCollision(Entity dynamicEntity, Entity staticEntity, Rectangle rect, Vector2 position) {
        if (rect.height < rect.width) {
            StaticBody staticBody = Mappers.STATIC_BODY.get(staticEntity);
            if (rect.y == position.y && "up".equals(staticBody.vars.getStringVariable("direction"))) {
                position.y = rect.y + rect.height;
                DynamicBody dynamicBody = Mappers.DYNAMIC_BODY.get(dynamicEntity);
                dynamicBody.jumping = true;

                // bounce_power overrides the body's own jumpSpeed and is divided by 60. For
                // example, a bounce_power of 300 gives speed.y 5, which futurePosition adds to y
                // on each call.
                Float bouncePower = staticBody.vars.getFloatVariable("bounce_power");
                float jumpSpeed = bouncePower != null ? bouncePower : dynamicBody.jumpSpeed;
                dynamicBody.speed.y = jumpSpeed / 60f;

                Sounds.getInstance().play("bounce");
            } else {
                processDefaultCollision(dynamicEntity, staticEntity, rect, position);
            }
        }
    }

    /**
     * When no collision occurs, a body that was grounded stops its dust effects and loses both
     * grounded and platform. Falling time grows only while speed.y is negative, so the rising part
     * of a jump never counts toward a hard landing.
     */
    @Override
    void processNoCollision(Entity entityDynamic, Vector2 position, float delta) {
        DynamicBody dynamicBody = Mappers.DYNAMIC_BODY.get(entityDynamic);
        if (dynamicBody.grounded) {
            ItemWrapper item = dynamicBody.getEntity(entityDynamic);
            Particles.getInstance().stopEffect("dust_r", item);
            Particles.getInstance().stopEffect("dust", item);
        }
        dynamicBody.grounded = false;
        dynamicBody.platform = null;
        if (dynamicBody.speed.y < 0)
            dynamicBody.fallingTime += delta;
    }

    /**
     * Only y is written back, so transform.x is left as it was.
     */
    @Override
    void postProcess(TransformComponent transform, Vector2 position) {
        transform.y = position.y;
    }

    /**
     * A new vector is returned each call, so the collision hooks can change it in place without
     * touching the transform.
     */
    @Override
    Vector2 futurePosition(TransformComponent transformComponent, DynamicBody dynamicBody) {
        return new Vector2(
                transformComponent.x,
                transformComponent.y + dynamicBody.speed.y
        );
    }
}
