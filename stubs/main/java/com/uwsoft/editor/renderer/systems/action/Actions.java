/* Stand-in for the Overlap2D runtime (not served here): makes actions and gives them to entities. */
package com.uwsoft.editor.renderer.systems.action;

import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.systems.action.data.ActionData;
import com.uwsoft.editor.renderer.systems.action.data.MoveByData;
import com.uwsoft.editor.renderer.systems.action.data.ParentData;
import com.uwsoft.editor.renderer.systems.action.logic.ActionLogic;
import com.uwsoft.editor.renderer.systems.action.logic.DelayAction;
import com.uwsoft.editor.renderer.systems.action.logic.ForeverAction;
import com.uwsoft.editor.renderer.systems.action.logic.MoveByAction;
import com.uwsoft.editor.renderer.systems.action.logic.SequenceAction;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;

import java.util.HashMap;

public class Actions {
    @SuppressWarnings("rawtypes")
    public static HashMap<String, ActionLogic> actionLogicMap = new HashMap<>();

    static {
        // Only these four action logics are registered in this stub, so no other kind of action
        // can run here, unlike the Overlap2D runtime, which also offers others such as moveTo,
        // scaleBy and rotateBy.
        for (ActionLogic<?> logic : new ActionLogic<?>[] {new DelayAction(), new MoveByAction(), new SequenceAction(), new ForeverAction()}) {
            actionLogicMap.put(logic.getClass().getName(), logic);
        }
    }

    public static void addAction(Entity entity, ActionData data) {
        ActionComponent component = ComponentRetriever.get(entity, ActionComponent.class);
        if (component == null) entity.add(component = new ActionComponent());
        component.dataArray.add(data);
    }

    /** Runs one step of the action through its logic; true once it has finished. */
    @SuppressWarnings("unchecked")
    public static boolean act(float delta, Entity entity, ActionData data) {
        return actionLogicMap.get(data.logicClassName).act(delta, entity, data);
    }

    public static ActionData delay(float duration) {
        return data(new ActionData(), DelayAction.class, duration);
    }

    public static ActionData moveBy(float x, float y, float duration) {
        MoveByData data = data(new MoveByData(), MoveByAction.class, duration);
        data.x = x;
        data.y = y;
        return data;
    }

    public static ActionData sequence(ActionData... actions) {
        ParentData data = data(new ParentData(), SequenceAction.class, 0);
        data.actions = actions;
        return data;
    }

    public static ActionData forever(ActionData action) {
        ParentData data = data(new ParentData(), ForeverAction.class, 0);
        data.actions = new ActionData[] {action};
        return data;
    }

    private static <T extends ActionData> T data(T data, Class<?> logic, float duration) {
        data.logicClassName = logic.getName();
        data.duration = duration;
        return data;
    }
}
