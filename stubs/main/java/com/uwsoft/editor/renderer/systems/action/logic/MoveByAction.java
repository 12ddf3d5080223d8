/* Stand-in for the Overlap2D runtime (not served here): moves the TransformComponent by x, y, spread over the duration. */
package com.uwsoft.editor.renderer.systems.action.logic;

import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.systems.action.data.MoveByData;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;

public class MoveByAction extends ActionLogic<MoveByData> {
    @Override
    public boolean act(float delta, Entity entity, MoveByData data) {
        float step = data.duration <= 0 ? 1 : Math.min(delta, data.duration - data.passed) / data.duration;
        TransformComponent transform = ComponentRetriever.get(entity, TransformComponent.class);
        transform.x += data.x * step;
        transform.y += data.y * step;
        data.passed += delta;
        return data.passed >= data.duration;
    }
}
