/* Stand-in for the Overlap2D runtime (not served here): an image item. */
package com.uwsoft.editor.renderer.data;

public class SimpleImageVO extends MainItemVO {
    public String imageName = "";
}
