/* Stand-in for the Overlap2D runtime (not served here): runs each entity's actions and drops those that finish. */
package com.uwsoft.editor.renderer.systems.action;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;

public class ActionSystem extends IteratingSystem {
    public ActionSystem() {
        super(Family.all(ActionComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        ActionComponent component = ComponentRetriever.get(entity, ActionComponent.class);
        for (int i = component.dataArray.size - 1; i >= 0; i--) {
            if (Actions.act(deltaTime, entity, component.dataArray.get(i))) component.dataArray.removeIndex(i);
        }
    }
}
