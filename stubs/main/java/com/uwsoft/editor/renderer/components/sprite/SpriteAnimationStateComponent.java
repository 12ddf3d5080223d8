/* Stand-in for the Overlap2D runtime (not served here): which animation a sprite plays. */
package com.uwsoft.editor.renderer.components.sprite;

import com.badlogic.ashley.core.Component;

public class SpriteAnimationStateComponent implements Component {
    public String currentAnimation;

    /** Switches to the component's current animation. */
    public void set(SpriteAnimationComponent component) {
        currentAnimation = component.currentAnimation;
    }
}
