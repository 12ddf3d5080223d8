/*
 * Turns the custom variables of kinematic bodies into movement actions once the shared setup has
 * loaded them. Two function names are recognised and both build the same move. MoveFunction stores
 * it in action and MoveStandFunction in delayedAction. Any other or missing function leaves both
 * fields as they are.
 */
package ru.soldedex.game.listener;

import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.systems.action.Actions;

import ru.soldedex.game.component.Body;
import ru.soldedex.game.component.KinematicBody;
import ru.soldedex.game.utils.Mappers;

public class KinematicBodyListener extends BodyEntityListener {
    private static final String FUNCTION_PARAM_NAME = "function";
    private static final String MOVE_X_PARAM_NAME = "move_x";
    private static final String MOVE_Y_PARAM_NAME = "move_y";
    private static final String SPEED_X_PARAM_NAME = "speed_x";
    private static final String REPEAT_PARAM_NAME = "repeat";

    @Override
    public void entityAdded(Entity entity) {
        super.entityAdded(entity);
        KinematicBody body = (KinematicBody) getBodyComponent(entity);
        String function = body.vars.getStringVariable(FUNCTION_PARAM_NAME);
        if("MoveFunction".equals(function) || "MoveStandFunction".equals(function)) {
            Float moveX = body.vars.getFloatVariable(MOVE_X_PARAM_NAME);
            // Missing offsets default to 0 and a missing speed_x to 1; speed_x is passed as the
            // third moveBy argument for each leg.
            moveX = moveX != null ? moveX : 0;
            Float moveY = body.vars.getFloatVariable(MOVE_Y_PARAM_NAME);
            moveY = moveY != null ? moveY : 0;
            Float speedX = body.vars.getFloatVariable(SPEED_X_PARAM_NAME);
            speedX = speedX != null ? speedX : 1;
            String repeat = body.vars.getStringVariable(REPEAT_PARAM_NAME);
            // An absent repeat counts as true. A present value other than "true" (any case)
            // disables repetition, following Boolean.parseBoolean.
            boolean isRepeat = repeat == null || Boolean.parseBoolean(repeat);

            if("MoveFunction".equals(function)) {
                // When repeating, the body moves by the offset and then back by its negation,
                // looping forever. E.g. move_x=100, move_y=0 swings 100 units right and back. When
                // not repeating, it makes the single outward move only.
                body.action = isRepeat ? Actions.forever(Actions.sequence(
                        Actions.moveBy(moveX, moveY, speedX),
                        Actions.moveBy(-moveX, -moveY, speedX))) :
                        Actions.moveBy(moveX, moveY, speedX);
            }

            if("MoveStandFunction".equals(function)) {
                body.delayedAction = isRepeat ? Actions.forever(Actions.sequence(
                        Actions.moveBy(moveX, moveY, speedX),
                        Actions.moveBy(-moveX, -moveY, speedX))) :
                        Actions.moveBy(moveX, moveY, speedX);
            }


        }
    }

    @Override
    protected Body getBodyComponent(Entity entity) {
        return Mappers.KINEMATIC_BODY.get(entity);
    }

}
