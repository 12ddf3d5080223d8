/* Stand-in for the Overlap2D runtime (not served here): scenes/NAME.dt. */
package com.uwsoft.editor.renderer.data;

public class SceneVO {
    public String sceneName;
    public CompositeVO composite = new CompositeVO();
}
