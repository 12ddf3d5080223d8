/* Stand-in for the Overlap2D runtime (not served here): an item's place in its parent, y up. */
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;

public class TransformComponent implements Component {
    public float x, y;
    public float scaleX = 1, scaleY = 1;
    public float originX, originY;
    public float rotation;
}
