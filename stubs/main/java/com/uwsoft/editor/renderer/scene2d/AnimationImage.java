/* Stand-in for the Overlap2D runtime (not served here): a scene2d actor that plays a sprite animation's frames (the range named by currentAnimation,
 * else all ranges) at its fps; it draws nothing. */
package com.uwsoft.editor.renderer.scene2d;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.uwsoft.editor.renderer.data.SpriteAnimationVO;

public class AnimationImage extends Actor {
    private final Animation<Integer> animation;
    private float stateTime;

    public AnimationImage(SpriteAnimationVO vo) {
        Array<Integer> frames = new Array<>();
        for (SpriteAnimationVO.FrameRange range : vo.frameRangeMap.values()) {
            if (vo.currentAnimation == null || range.name.equals(vo.currentAnimation)) {
                for (int frame = range.startFrame; frame <= range.endFrame; frame++) frames.add(frame);
            }
        }
        frames.sort();
        animation = new Animation<>(1f / vo.fps, frames, Animation.PlayMode.values()[vo.playMode]);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        stateTime += delta;
    }

    /** True once a play-once mode has shown its frames; never for a looping mode. */
    public boolean isAnimationFinished() {
        return (animation.getPlayMode() == Animation.PlayMode.NORMAL || animation.getPlayMode() == Animation.PlayMode.REVERSED)
                && animation.isAnimationFinished(stateTime);
    }
}
