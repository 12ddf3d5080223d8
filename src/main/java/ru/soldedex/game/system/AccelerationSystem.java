/*
 * Applies gravity and acceleration to each entity with a DynamicBody at priority 10. It then
 * scales speed by the frame time, so the movement systems that run later treat speed as a distance
 * for this frame.
 */
package ru.soldedex.game.system;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;

import ru.soldedex.game.component.DynamicBody;
import ru.soldedex.game.utils.Mappers;

/**
 * Change acceleration for dynamic bodies.
 * Add gravity for them as well.
 *
 */
public class AccelerationSystem extends IteratingSystem {

    public AccelerationSystem() {
        super(Family.all(DynamicBody.class).get(), 10);
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        DynamicBody dynamicBody = Mappers.DYNAMIC_BODY.get(entity);
        // Gravity replaces vertical acceleration only while the body is airborne; once it is
        // grounded, the last value stays.
        if(!dynamicBody.grounded) dynamicBody.acceleration.y = dynamicBody.gravity;
        dynamicBody.speed.add(dynamicBody.acceleration);
        // From here on, speed holds distance per frame until PostMovementSystem divides by
        // deltaTime again.
        dynamicBody.speed.scl(deltaTime);
    }
}
