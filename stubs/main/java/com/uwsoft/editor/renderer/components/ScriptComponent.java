/* Stand-in for the Overlap2D runtime (not served here): the scripts that ScriptSystem acts every update. */
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.SnapshotArray;
import com.uwsoft.editor.renderer.scripts.IScript;

public class ScriptComponent implements Component {
    public SnapshotArray<IScript> scripts = new SnapshotArray<>(IScript.class);

    public void addScript(IScript script) {
        scripts.add(script);
    }
}
