/*
 * Physics state for a moving body: gravity, speed limits, jump and acceleration settings, current
 * speed and acceleration, grounded and jumping flags, and the platform it rests on with stored
 * coordinates.
 */
package ru.soldedex.game.component;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector2;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

public class DynamicBody extends Body {

    private ItemWrapper entity;

    public float fallingTime = 0;
    public float gravity = -7f;
    public float maxXSpeed = 120f;
    public float maxYSpeed = 360f;
    public float jumpSpeed = 140f;
    public float maxFallingTime = 0.075f;
    public float accelerateXSpeed = 10f;
    public boolean jumping = false;
    public boolean grounded = false;

    public boolean showDeadDustEffect = false;

    public Vector2 acceleration = new Vector2(0, 0);
    public Vector2 speed = new Vector2(0, 0);

    public Entity platform;
    public float platformX;
    public float platformY;

    /**
     * Wraps the parent on the first call and returns that same wrapper afterwards, even if a
     * different parent is passed later.
     */
    public ItemWrapper getEntity(Entity parent) {
        if (entity == null) {
            entity = new ItemWrapper(parent);
        }
        return entity;
    }
}
