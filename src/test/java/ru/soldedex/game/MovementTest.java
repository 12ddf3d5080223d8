/*
 * Checks movement by playing levels built for it: a jump under a ceiling, a pickup, bounce blocks,
 * a moving platform and a mirrored shadow. Positions come from transforms and speeds from
 * DynamicBody; where a peak or a brief event could fall between longer waits, the state is sampled
 * frame by frame.
 */
package ru.soldedex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.components.TransformComponent;

import org.junit.Test;

import ru.soldedex.game.component.DynamicBody;
import ru.soldedex.game.utils.Mappers;

/** Gravity, landing and the blocks a level is made of. */
public class MovementTest extends GameTestBase {
    private DynamicBody body() {
        return Mappers.DYNAMIC_BODY.get(game.levelLoader.player);
    }

    /** The highest the player gets within that time. */
    private float highest(float seconds) {
        float highest = player().y;
        // Steps at 60 frames per second, so highest(1) runs 60 frames and returns the largest y
        // seen, the starting y included.
        for (int frame = 0; frame < seconds * 60; frame++) {
            host.frame();
            highest = Math.max(highest, player().y);
        }
        return highest;
    }

    @Test
    public void aCeilingStopsAJump() {
        continueGame("normal", 4, 3f);
        tapActor(control(2));
        // From the ground at y 20 the jump peaks at 29 and lands back at 20 within the second.
        assertEquals(45 - 16, highest(1), 0.01f);
        assertEquals(20, player().y, 0);
    }

    @Test
    public void aPickupGivesHealthOnce() {
        continueGame("normal", 2, 3f);
        tapActor(control(1));
        host.seconds(1);
        // The pickup adds one extra health and leaves the scene, so looking it up gives null.
        assertEquals(1f, game.level.additionalHealth, 0);
        assertNull(item("pickup"));
    }

    @Test
    public void bounceBlocksLaunchUpAndPushBack() {
        continueGame("normal", 13, 3f);
        // On level 13 the player is thrown above y 100 within two seconds, with no input.
        assertTrue(highest(2) > 100);
        tapActor(control(1));
        boolean pushedBack = false;
        // Up to 180 frames, about three seconds, stopping once the player moves left and is below
        // x 100.
        for (int frame = 0; frame < 180 && !pushedBack; frame++) {
            host.frame();
            pushedBack = body().speed.x < 0 && player().x < 100;
        }
        assertTrue(pushedBack);
    }

    @Test
    public void aMovingPlatformCarriesThePlayer() {
        continueGame("normal", 14, 3f);
        TransformComponent lift = item("lift").getComponent(TransformComponent.class);
        float liftX = lift.x, playerX = player().x;
        host.seconds(0.2f);
        assertTrue(Math.abs(lift.x - liftX) > 5);
        // The player moves by the lift's displacement and stays 10 above the lift's y.
        assertEquals(lift.x - liftX, player().x - playerX, 0.01f);
        assertEquals(lift.y + 10, player().y, 0.01f);
    }

    @Test
    public void theShadowMirrorsThePlayerUntilAWall() {
        continueGame("normal", 50, 3f);
        Entity shadow = item("shadow").getEntity();
        tapActor(control(0));
        host.seconds(0.5f);
        // While the player runs right the shadow moves left, and after two seconds in all it rests
        // at x 10.
        assertTrue(Mappers.DYNAMIC_BODY.get(shadow).speed.x < 0);
        host.seconds(1.5f);
        assertEquals(10, Mappers.TRANSFORM.get(shadow).x, 0);
    }
}
