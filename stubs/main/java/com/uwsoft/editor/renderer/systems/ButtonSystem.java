/* Stand-in for the Overlap2D runtime (not served here): a touch that starts inside a visible button calls touchDown; its release calls touchUp, and
 * clicked where it ends inside. Positions add up along the parent chain; touches are unprojected through
 * the scene's viewport. */
package com.uwsoft.editor.renderer.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.ParentNodeComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.components.additional.ButtonComponent;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;

import java.util.function.Consumer;

public class ButtonSystem extends IteratingSystem {
    public Viewport viewport;

    public ButtonSystem() {
        super(Family.all(ButtonComponent.class).get());
    }

    /** Nothing draws the scene here, so the camera's matrices are brought up to date for the touches. */
    @Override
    public void update(float deltaTime) {
        viewport.getCamera().update();
        super.update(deltaTime);
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        ButtonComponent button = ComponentRetriever.get(entity, ButtonComponent.class);
        boolean inside = isInside(entity, viewport.unproject(new Vector2(Gdx.input.getX(), Gdx.input.getY())));
        if (Gdx.input.justTouched() && inside) {
            button.isTouched = true;
            call(button, ButtonComponent.ButtonListener::touchDown);
        } else if (button.isTouched && !Gdx.input.isTouched()) {
            button.isTouched = false;
            call(button, ButtonComponent.ButtonListener::touchUp);
            if (inside) call(button, ButtonComponent.ButtonListener::clicked);
        }
    }

    private boolean isInside(Entity entity, Vector2 touch) {
        DimensionsComponent dimensions = ComponentRetriever.get(entity, DimensionsComponent.class);
        float x = 0, y = 0;
        for (Entity item = entity; item != null; item = ComponentRetriever.get(item, ParentNodeComponent.class).parentEntity) {
            if (!ComponentRetriever.get(item, MainItemComponent.class).visible) return false;
            TransformComponent transform = ComponentRetriever.get(item, TransformComponent.class);
            x += transform.x;
            y += transform.y;
        }
        return touch.x >= x && touch.x < x + dimensions.width && touch.y >= y && touch.y < y + dimensions.height;
    }

    /** Listeners may remove themselves while being called. */
    private void call(ButtonComponent button, Consumer<ButtonComponent.ButtonListener> event) {
        ButtonComponent.ButtonListener[] listeners = button.listeners.begin();
        for (int i = 0, n = button.listeners.size; i < n; i++) event.accept(listeners[i]);
        button.listeners.end();
    }
}
