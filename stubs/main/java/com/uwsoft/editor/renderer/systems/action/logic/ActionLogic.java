/* Stand-in for the Overlap2D runtime (not served here): runs one kind of action. */
package com.uwsoft.editor.renderer.systems.action.logic;

import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.systems.action.data.ActionData;

public abstract class ActionLogic<T extends ActionData> {
    /** Advances the action by delta seconds; true once it has finished. */
    public abstract boolean act(float delta, Entity entity, T actionData);
}
