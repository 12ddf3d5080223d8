/*
 * Moves the game camera each frame. While a shake runs, it jitters the camera by a random offset
 * that fades over the shake's duration. Otherwise it eases the camera toward the player and clamps
 * it inside the level bounds. shake() sets the state that update() consumes, and
 * UpdateMovementXSystem calls it on hard wall hits. On single-screen levels the camera stays at
 * the viewport center instead of following the player.
 */
package ru.soldedex.game.system;

import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;

import java.util.Random;

import ru.soldedex.game.SadButDed;
import ru.soldedex.game.component.DynamicBody;
import ru.soldedex.game.level.GameLevelLoader;
import ru.soldedex.game.level.Level;
import ru.soldedex.game.utils.Mappers;

/**
 * Follows the player with camera system.
 */
public class CameraSystem extends EntitySystem {

    /**
     * Dead zone in world units: the camera moves on an axis only when the player is farther than
     * this from the camera center.
     */
    private static final float CAMERA_OFFSET_TO_MOVE = 0.3f;

    /**
     * Follow speed in world units per second; each frame's step is also capped at the remaining
     * distance, so the camera never overshoots the player.
     */
    private static final float CAMERA_SPEED_X = 130f;
    private static final float CAMERA_SPEED_Y = 130f;

    /**
     * Created in shake(); update() reads it only while a shake is running, which cannot happen
     * before shake() has been called, because both times start at 0.
     */
    private Random random;
    private float shakePower = 0;
    private float shakeTime = 0;
    private float shakeTimeElapsed = 0;
    private Vector3 shakePos = new Vector3();

    private final GameLevelLoader loader;
    private final Level level;

    public CameraSystem(GameLevelLoader loader, Level level) {
        this.loader = loader;
        this.level = level;
    }

    /**
     * Restarts the shake from full power and replaces any shake in progress; shake(2, 0.2f)
     * jitters up to 2 units, fading out over 0.2 seconds.
     */
    public void shake(float shakePower, float shakeTime) {
        this.shakePower = shakePower;
        this.shakeTime = shakeTime;
        this.shakeTimeElapsed = 0;
        this.random = new Random();
    }

    @Override
    public void update(float deltaTime) {
        Camera camera = loader.vp.getCamera();
        if (shakeTimeElapsed < shakeTime) {
            // alpha falls linearly from 1 to 0: with shakeTime 0.2 and 0.05 elapsed, alpha is
            // 0.75, so power 2 gives offsets within plus or minus 1.5.
            float alpha = shakeTime - shakeTimeElapsed;
            alpha /= shakeTime;
            float currentPower = shakePower * alpha;
            shakePos.x = (random.nextFloat() - 0.5f) * 2 * currentPower;
            shakePos.y = (random.nextFloat() - 0.5f) * 2 * currentPower;

            shakeTimeElapsed += deltaTime;
            // translate shifts the current position, so the offsets add up over the shake; the
            // follow branch then pulls the camera back toward the player.
            camera.translate(shakePos);
        } else {
            // Zeroing shakeTime keeps the shake branch off until the next shake() call.
            shakeTime = 0;
            if (loader.player != null) {
                Vector3 position = camera.position;
                if (level.screenCount.x > 1 || level.screenCount.y > 1) {
                    TransformComponent transform = ComponentRetriever.get(loader.player, TransformComponent.class);
                    // Each axis is checked in both directions, and only the side the player is on
                    // gives a positive offset, so at most one move per axis happens.
                    float offset = transform.x - position.x;
                    if (offset > CAMERA_OFFSET_TO_MOVE) {
                        position.x += Math.min(deltaTime * CAMERA_SPEED_X, offset);
                    }

                    offset = position.x - transform.x;
                    if (offset > CAMERA_OFFSET_TO_MOVE) {
                        position.x -= Math.min(deltaTime * CAMERA_SPEED_X, offset);
                    }

                    DynamicBody body = Mappers.DYNAMIC_BODY.get(loader.player);
                    offset = transform.y - position.y;
                    if (offset > CAMERA_OFFSET_TO_MOVE) {
                        // Vertical follow speed rises with the player's vertical speed, so fast
                        // jumps or falls do not outrun the camera; the downward case uses the
                        // absolute value because falling speed is negative.
                        float bodyY = Math.max(CAMERA_SPEED_Y, body.speed.y);
                        position.y += Math.min(bodyY * deltaTime, offset);
                    }

                    offset = position.y - transform.y;
                    if (offset > CAMERA_OFFSET_TO_MOVE) {
                        float bodyY = Math.max(CAMERA_SPEED_Y, Math.abs(body.speed.y));
                        position.y -= Math.min(bodyY * deltaTime, offset);
                    }

                    // Keeps the view inside the level: a level two screens wide with viewport
                    // width W limits x to the range W/2 to 3W/2.
                    if (position.x <= SadButDed.V_WIDTH / 2) position.x = SadButDed.V_WIDTH / 2;
                    if (position.x >= level.screenCount.x * SadButDed.V_WIDTH - SadButDed.V_WIDTH / 2) position.x = level.screenCount.x * SadButDed.V_WIDTH - SadButDed.V_WIDTH / 2;
                    if (position.y <= SadButDed.V_HEIGHT / 2) position.y = SadButDed.V_HEIGHT / 2;
                    if (position.y >= level.screenCount.y * SadButDed.V_HEIGHT - SadButDed.V_HEIGHT / 2) position.y = level.screenCount.y * SadButDed.V_HEIGHT - SadButDed.V_HEIGHT / 2;
                } else {
                    // On a single-screen level the camera is pinned to the viewport center.
                    position.x = SadButDed.V_WIDTH / 2;
                    position.y = SadButDed.V_HEIGHT / 2;
                }
            }
        }
    }
}
