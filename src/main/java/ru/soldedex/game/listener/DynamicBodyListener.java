/*
 * Configures dynamic bodies once the shared setup has run. It copies optional float tuning values
 * from the parsed custom variables into the DynamicBody component: speed limits, jump speed,
 * acceleration and gravity.
 */
package ru.soldedex.game.listener;

import com.badlogic.ashley.core.Entity;

import ru.soldedex.game.component.Body;
import ru.soldedex.game.component.DynamicBody;
import ru.soldedex.game.utils.Mappers;

public class DynamicBodyListener extends BodyEntityListener {
    private static final String MAX_X_SPEED = "max_speed";
    private static final String MAX_Y_SPEED = "max_y_speed";
    private static final String JUMP_SPEED = "jump_speed";
    private static final String ACCELERATION_SPEED = "acceleration_speed";
    private static final String GRAVITY = "gravity";

    @Override
    public void entityAdded(Entity entity) {
        // Must run first: it fills body.vars, which every lookup below reads.
        super.entityAdded(entity);
        // The cast holds because getBodyComponent here reads through the DYNAMIC_BODY mapper.
        DynamicBody body = (DynamicBody) getBodyComponent(entity);

        // Each variable is applied only when present, so a missing one keeps the component's
        // existing value. Note that the "max_speed" key feeds maxXSpeed.
        Float value = body.vars.getFloatVariable(MAX_X_SPEED);
        if(value != null) {
            body.maxXSpeed = value;
        }

        value = body.vars.getFloatVariable(MAX_Y_SPEED);
        if(value != null) {
            body.maxYSpeed = value;
        }

        value = body.vars.getFloatVariable(JUMP_SPEED);
        if(value != null) {
            body.jumpSpeed = value;
        }

        value = body.vars.getFloatVariable(ACCELERATION_SPEED);
        if(value != null) {
            body.accelerateXSpeed = value;
        }

        value = body.vars.getFloatVariable(GRAVITY);
        if(value != null) {
            body.gravity = value;
        }
    }

    @Override
    protected Body getBodyComponent(Entity entity) {
        return Mappers.DYNAMIC_BODY.get(entity);
    }

}
