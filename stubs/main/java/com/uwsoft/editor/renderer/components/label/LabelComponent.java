/* Stand-in for the Overlap2D runtime (not served here): a text item; nothing draws it. */
package com.uwsoft.editor.renderer.components.label;

import com.badlogic.ashley.core.Component;

public class LabelComponent implements Component {
    public String text = "";
    public String style = "";
    public int size;
    public int align;
    public float[] tint;

    public void setText(String text) {
        this.text = text;
    }
}
