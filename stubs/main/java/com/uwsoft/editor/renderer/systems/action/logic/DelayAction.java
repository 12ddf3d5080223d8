/* Stand-in for the Overlap2D runtime (not served here): waits for the action's duration. */
package com.uwsoft.editor.renderer.systems.action.logic;

import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.systems.action.data.ActionData;

public class DelayAction extends ActionLogic<ActionData> {
    @Override
    public boolean act(float delta, Entity entity, ActionData data) {
        data.passed += delta;
        return data.passed >= data.duration;
    }
}
