/*
 * Parses the editor's custom variable string from each added entity's MainItemComponent and stores
 * it on the body component returned by the subclass. It then resolves the body_type variable into
 * bodyType. Subclasses choose the component through getBodyComponent, and they can read further
 * variables after calling super.entityAdded.
 */
package ru.soldedex.game.listener;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;
import com.uwsoft.editor.renderer.utils.CustomVariables;

import ru.soldedex.game.component.Body;
import ru.soldedex.game.utils.BodyType;

public abstract class BodyEntityListener implements EntityListener {
    private static final String BODY_TYPE_PARAM = "body_type";

    @Override
    public void entityAdded(Entity entity) {
        MainItemComponent mainItemComponent = ComponentRetriever.get(entity, MainItemComponent.class);
        CustomVariables customVariables = new CustomVariables();
        customVariables.loadFromString(mainItemComponent.customVars);

        Body body = getBodyComponent(entity);
        body.vars = customVariables;

        // When getBodyType yields null, bodyType falls back to NO_MATTER, so it is never left null
        // after this call.
        BodyType type = BodyType.getBodyType(body.vars.getStringVariable(BODY_TYPE_PARAM));
        body.bodyType = type == null ? BodyType.NO_MATTER : type;
    }

    @Override
    public void entityRemoved(Entity entity) {
    }

    /**
     * Supplies the component that receives vars and bodyType; subclasses cast its result back to
     * their own body type.
     */
    protected abstract Body getBodyComponent(Entity entity);

}
