/* Stand-in for the Overlap2D runtime (not served here): which animation a sprite plays and since when. */
package com.uwsoft.editor.renderer.components.sprite;

import com.badlogic.ashley.core.Component;

public class SpriteAnimationStateComponent implements Component {
    public String currentAnimation;
    public float time;

    /** Switches to the component's current animation, from its start. */
    public void set(SpriteAnimationComponent component) {
        currentAnimation = component.currentAnimation;
        time = 0;
    }
}
