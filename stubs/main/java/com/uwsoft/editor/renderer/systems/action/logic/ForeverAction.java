/* Stand-in for the Overlap2D runtime (not served here): starts its part again each time it ends; never finishes. */
package com.uwsoft.editor.renderer.systems.action.logic;

import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.systems.action.Actions;
import com.uwsoft.editor.renderer.systems.action.data.ParentData;

public class ForeverAction extends ActionLogic<ParentData> {
    @Override
    public boolean act(float delta, Entity entity, ParentData data) {
        if (Actions.act(delta, entity, data.actions[0])) data.restart();
        return false;
    }
}
