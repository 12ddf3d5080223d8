/* Stand-in for the Overlap2D runtime (not served here): a sprite animation's data. */
package com.uwsoft.editor.renderer.components.sprite;

import com.badlogic.ashley.core.Component;
import com.uwsoft.editor.renderer.data.SpriteAnimationVO;

import java.util.HashMap;

public class SpriteAnimationComponent implements Component {
    public String animationName = "";
    public int fps;
    public int playMode;
    public HashMap<String, SpriteAnimationVO.FrameRange> frameRangeMap = new HashMap<>();
    public String currentAnimation;
}
