/* Stand-in for the Overlap2D runtime (not served here): a script that keeps the entity it runs on. */
package com.uwsoft.editor.renderer.scripts;

import com.badlogic.ashley.core.Entity;

public abstract class BasicScript implements IScript {
    protected Entity entity;

    @Override
    public void init(Entity entity) {
        this.entity = entity;
    }
}
