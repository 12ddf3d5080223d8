/* Stand-in for the Overlap2D runtime (not served here): finds an entity's children by their identifiers. */
package com.uwsoft.editor.renderer.utils;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.NodeComponent;
import com.uwsoft.editor.renderer.components.ScriptComponent;
import com.uwsoft.editor.renderer.scripts.IScript;

public class ItemWrapper {
    private final Entity entity;

    public ItemWrapper(Entity entity) {
        this.entity = entity;
    }

    /** The direct child with that identifier, or null. */
    public ItemWrapper getChild(String identifier) {
        NodeComponent node = ComponentRetriever.get(entity, NodeComponent.class);
        if (node == null) return null;
        for (Entity child : node.children) {
            if (identifier.equals(ComponentRetriever.get(child, MainItemComponent.class).itemIdentifier)) {
                return new ItemWrapper(child);
            }
        }
        // A missing child gives null in this stub, unlike the runtime, whose getChild returns an
        // empty ItemWrapper.
        return null;
    }

    public <T extends Component> T getComponent(Class<T> type) {
        return ComponentRetriever.get(entity, type);
    }

    public Entity getEntity() {
        return entity;
    }

    public void addScript(IScript script) {
        ScriptComponent scripts = getComponent(ScriptComponent.class);
        if (scripts == null) entity.add(scripts = new ScriptComponent());
        scripts.addScript(script);
        script.init(entity);
    }
}
