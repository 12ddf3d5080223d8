/*
 * Advances the scripted action of each KinematicBody at priority 15 and keeps the spatial grid in
 * step. The entity is removed from the grid before its action runs and reinserted afterward, so
 * the grid reflects wherever the action left it when UpdateMovementSystem queries it for
 * collisions.
 */
package ru.soldedex.game.system;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.uwsoft.editor.renderer.systems.action.Actions;
import com.uwsoft.editor.renderer.systems.action.data.ActionData;
import com.uwsoft.editor.renderer.systems.action.logic.ActionLogic;

import ru.soldedex.game.component.KinematicBody;
import ru.soldedex.game.level.GameLevelLoader;
import ru.soldedex.game.utils.Mappers;

/**
 * This system works only with kinematic bodies and their actions.
 */
public class KinematicBodySystem extends IteratingSystem {

    private final GameLevelLoader loader;

    public KinematicBodySystem(GameLevelLoader loader) {
        super(Family.all(KinematicBody.class).get(), 15);
        this.loader = loader;
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        loader.grid.remove(entity);
        KinematicBody body = Mappers.KINEMATIC_BODY.get(entity);
        if (body.action != null) {
            ActionData action = body.action;
            // The action logic is looked up by class name; if the name is unknown, the action
            // stays attached and nothing happens.
            ActionLogic<ActionData> logic = Actions.actionLogicMap.get(action.logicClassName);
            if (logic != null) {
                boolean finished = logic.act(deltaTime, entity, action);
                // A finished action is dropped, so later frames skip it.
                if (finished) body.action = null;
            }
        }
        loader.grid.insert(entity);
    }
}
