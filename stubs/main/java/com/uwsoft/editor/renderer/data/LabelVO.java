/* Stand-in for the Overlap2D runtime (not served here): a label item. */
package com.uwsoft.editor.renderer.data;

import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;

public class LabelVO extends MainItemVO {
    public String text = "";
    public String style = "";
    public int size;
    public int align;
    public float width, height;

    /** Reads a label entity's components back into this item. */
    public void loadFromEntity(Entity entity) {
        // Scale, rotation, tags, z-index and layer keep the values they had; Overlap2D's
        // loadFromEntity reads them from the entity as well.
        MainItemComponent main = ComponentRetriever.get(entity, MainItemComponent.class);
        itemIdentifier = main.itemIdentifier;
        customVars = main.customVars;
        TransformComponent transform = ComponentRetriever.get(entity, TransformComponent.class);
        x = transform.x;
        y = transform.y;
        originX = transform.originX;
        originY = transform.originY;
        DimensionsComponent dimensions = ComponentRetriever.get(entity, DimensionsComponent.class);
        width = dimensions.width;
        height = dimensions.height;
        LabelComponent label = ComponentRetriever.get(entity, LabelComponent.class);
        text = label.text;
        style = label.style;
        size = label.size;
        align = label.align;
        tint = label.tint;
    }
}
