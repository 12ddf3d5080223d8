/* Stand-in for the Overlap2D runtime (not served here): acts every script of every ScriptComponent. */
package com.uwsoft.editor.renderer.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.uwsoft.editor.renderer.components.ScriptComponent;
import com.uwsoft.editor.renderer.scripts.IScript;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;

public class ScriptSystem extends IteratingSystem {
    public ScriptSystem() {
        super(Family.all(ScriptComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        for (IScript script : ComponentRetriever.get(entity, ScriptComponent.class).scripts) {
            script.act(deltaTime);
        }
    }
}
