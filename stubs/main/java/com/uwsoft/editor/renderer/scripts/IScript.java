/* Stand-in for the Overlap2D runtime (not served here): a script that ScriptSystem acts every update. */
package com.uwsoft.editor.renderer.scripts;

import com.badlogic.ashley.core.Entity;

public interface IScript {
    void init(Entity entity);

    void act(float delta);

    void dispose();
}
