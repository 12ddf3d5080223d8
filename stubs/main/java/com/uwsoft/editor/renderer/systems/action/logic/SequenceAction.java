/* Stand-in for the Overlap2D runtime (not served here): runs the parts of a sequence in turn. */
package com.uwsoft.editor.renderer.systems.action.logic;

import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.systems.action.Actions;
import com.uwsoft.editor.renderer.systems.action.data.ParentData;

public class SequenceAction extends ActionLogic<ParentData> {
    @Override
    public boolean act(float delta, Entity entity, ParentData data) {
        if (data.index < data.actions.length && Actions.act(delta, entity, data.actions[data.index])) data.index++;
        return data.index >= data.actions.length;
    }
}
