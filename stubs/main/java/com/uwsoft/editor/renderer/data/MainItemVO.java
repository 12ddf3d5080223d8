/* Stand-in for the Overlap2D runtime (not served here): what every item of the editor's export holds. */
package com.uwsoft.editor.renderer.data;

public class MainItemVO {
    public String itemIdentifier = "";
    public String[] tags = {};
    public String customVars = "";
    public float x, y;
    public float scaleX = 1, scaleY = 1;
    public float originX, originY;
    public float rotation;
    public int zIndex;
    public String layerName = "";
    public float[] tint;
}
