/*
 * Turns the control flags on each controllable entity into motion and feedback at priority 5. This
 * is after the input systems at priority 1 set the flags, and before AccelerationSystem at
 * priority 10 integrates them. Horizontal intent sets acceleration and sprite facing, and it
 * starts particle, animation and sound effects. A jump sets vertical speed directly. The entity
 * must also have a DynamicBody and a child named sprite, since neither is checked.
 */
package ru.soldedex.game.system;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import ru.soldedex.game.component.ControllableComponent;
import ru.soldedex.game.component.DynamicBody;
import ru.soldedex.game.helper.Animations;
import ru.soldedex.game.helper.Particles;
import ru.soldedex.game.helper.Sounds;
import ru.soldedex.game.level.Level;
import ru.soldedex.game.utils.Mappers;

/**
 * Responsible for control a player
 */
public class ControlSystem extends IteratingSystem {

    private final Level level;

    public ControlSystem(final Level level) {
        super(Family.all(ControllableComponent.class).get(), 5);
        this.level = level;
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        DynamicBody body = Mappers.DYNAMIC_BODY.get(entity);
        ControllableComponent controlComponent = Mappers.CONTROL.get(entity);
        ItemWrapper wrapper = body.getEntity(entity);
        TransformComponent transformComponent = wrapper.getChild("sprite").getComponent(TransformComponent.class);

        if (controlComponent.moveRight) {
            // A reversal zeroes the opposing speed first, so the turn is immediate instead of
            // decelerating through zero.
            if (body.speed.x < 0) body.speed.x = 0;
            body.acceleration.x = body.accelerateXSpeed;
            // The sign of scaleX encodes facing (positive means right, negative means left); only
            // the sign changes here, because PostMovementSystem sets the magnitude from speed.
            transformComponent.scaleX = Math.abs(transformComponent.scaleX);

            Particles.getInstance().stopEffects(wrapper, "dust_r", "scream_l");
            Particles.getInstance().startEffect("dust", wrapper);
            if (!level.prefs.isSoundOff()) {
                Particles.getInstance().startEffect("scream_r", wrapper);
            }
            Animations.getInstance().changeAnimation("run", wrapper);
            // On the scene named sobig, the third argument is 0.7 instead of 1; the left branch
            // always passes 1.
            Sounds.getInstance().play("scream", 0.5f, "sobig".equals(level.sceneName) ? 0.7f : 1f, 0f, true);
        } else if (controlComponent.moveLeft) {
            if (body.speed.x > 0) body.speed.x = 0;
            body.acceleration.x = -body.accelerateXSpeed;
            transformComponent.scaleX = transformComponent.scaleX <= 0 ? transformComponent.scaleX : -transformComponent.scaleX;

            Particles.getInstance().stopEffects(wrapper, "dust", "scream_r");
            Particles.getInstance().startEffect("dust_r", wrapper);
            if (!level.prefs.isSoundOff()) {
                Particles.getInstance().startEffect("scream_l", wrapper);
            }
            Animations.getInstance().changeAnimation("run", wrapper);
            Sounds.getInstance().play("scream", 0.5f, 1f, 0f, true);
        } else if (controlComponent.stop) {
            body.speed.x = 0;
            body.acceleration.x = 0;
            Particles.getInstance().stopEffects(wrapper, "dust_r", "dust", "scream_l", "scream_r");
            Animations.getInstance().changeAnimation("idle", wrapper);
            Sounds.getInstance().stopSound("scream");
        }

        // A jump needs jumping to be false, plus either ground contact or a fall no longer than
        // maxFallingTime, so a second jump in mid-air is refused.
        if (controlComponent.moveUp && !body.jumping && (body.grounded || body.fallingTime <= body.maxFallingTime)) {
            body.speed.y = body.jumpSpeed;
            body.jumping = true;
            Particles.getInstance().startEffect("dust_g", wrapper);
        }
        // Runs every frame after all flags, including moveUp, have been read.
        controlComponent.reInitControlState();
    }
}
