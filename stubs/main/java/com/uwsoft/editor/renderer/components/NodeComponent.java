/* Stand-in for the Overlap2D runtime (not served here): a composite's children. */
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.SnapshotArray;

public class NodeComponent implements Component {
    public SnapshotArray<Entity> children = new SnapshotArray<>(true, 4, Entity.class);
}
