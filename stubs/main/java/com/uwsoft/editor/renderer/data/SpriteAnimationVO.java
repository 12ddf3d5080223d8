/* Stand-in for the Overlap2D runtime (not served here): a sprite animation item; playMode is libGDX Animation.PlayMode's ordinal. */
package com.uwsoft.editor.renderer.data;

import java.util.HashMap;

public class SpriteAnimationVO extends MainItemVO {
    public String animationName = "";
    public int fps = 24;
    public int playMode;
    public HashMap<String, FrameRange> frameRangeMap = new HashMap<>();
    public String currentAnimation;

    public static class FrameRange {
        public String name;
        public int startFrame, endFrame;
    }
}
