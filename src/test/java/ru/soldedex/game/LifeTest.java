/*
 * Plays deaths and restarts in the easy, normal and hard modes, then checks the level, health,
 * player position and saved counters. Each case continues a saved game through the menu and acts
 * through a control button, the R key or the restart button. Prefs are read back as strings, so an
 * int counter reads "1" and a float health "2.0".
 */
package ru.soldedex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;

import org.junit.Test;

/** Death and restart in each mode. */
public class LifeTest extends GameTestBase {
    /**
     * Taps the first control and waits three seconds, long enough on the levels used here for the
     * player to die.
     */
    private void runIntoTheSpikes() {
        tapActor(control(0));
        host.seconds(3);
    }

    @Test
    public void easyRestartsAndCountsTheDeath() {
        continueGame("easy", 4, 0f);
        runIntoTheSpikes();
        assertEquals(4, (int) game.level.levelNumber);
        // 20 is the player's starting x, so the level began again.
        assertEquals(20, player().x, 0);
        assertEquals("1", prefs("TOTAL_DEATH"));
    }

    @Test
    public void normalLosesHealthAndAtZeroGoesBackALevel() {
        continueGame("normal", 4, 3f);
        runIntoTheSpikes();
        // Normal costs one health per death: 3 becomes 2.
        assertEquals(2f, game.level.health, 0);
        assertEquals("2.0", prefs("HEALTH_COUNT"));
        assertEquals("1", prefs("TOTAL_DEATH"));
        // A fresh start at level 2 with one health; the death takes it to zero, which goes back to
        // level 1 with health refilled to 3.
        continueGame("normal", 2, 1f);
        tapActor(control(0));
        host.seconds(5);
        assertEquals(1, (int) game.level.levelNumber);
        assertEquals(3f, game.level.health, 0);
        assertEquals("1", prefs("CURRENT_LEVEL"));
    }

    @Test
    public void hardLosesALifeAndAtZeroTriesAgain() {
        // Hard starts with 2: the first death leaves 1, the second ends the run on the end screen
        // and removes the saved mode.
        continueGame("hard", 4, 2f);
        runIntoTheSpikes();
        assertEquals(1f, game.level.health, 0);
        runIntoTheSpikes();
        assertSame(game.endGameScreen, game.getScreen());
        assertEquals("Try again", item("main_text").getComponent(com.uwsoft.editor.renderer.components.label.LabelComponent.class).text);
        assertNull(prefs("CURRENT_MODE"));
        assertEquals("1", prefs("TOTAL_DEATH"));
    }

    @Test
    public void restartCostsHalfAHealthInNormalAndALifeInHard() {
        // A restart costs 0.5 in normal (3 to 2.5) and 1 in hard (9 to 8); start() only adds
        // prefs, so RESTART_COUNT carries over to 2.
        continueGame("normal", 4, 3f);
        tapActor(control(0));
        host.seconds(0.5f);
        host.key(Input.Keys.R);
        host.seconds(1);
        assertEquals(20, player().x, 0);
        assertEquals("2.5", prefs("HEALTH_COUNT"));
        assertEquals("1", prefs("RESTART_COUNT"));
        continueGame("hard", 4, 9f);
        tapActor(uiActor("restartBtn"));
        host.seconds(1);
        assertEquals(8f, game.level.health, 0);
        assertEquals("2", prefs("RESTART_COUNT"));
    }

    @Test
    public void aCheckpointRestartsWithFullHealth() {
        // Restarting level 1 from 0.5 health leaves 3.
        continueGame("normal", 1, 0.5f);
        host.key(Input.Keys.R);
        host.seconds(1);
        assertEquals(1, (int) game.level.levelNumber);
        assertEquals(3f, game.level.health, 0);
    }

    @Test
    public void theRestartButtonRunsRightOnTheLevelNothing() {
        // On level 8 the restart button leaves the player running past 20 and records no restart.
        continueGame("normal", 8, 3f);
        tapActor(uiActor("restartBtn"));
        host.seconds(0.5f);
        assertTrue(player().x > 20);
        assertNull(prefs("RESTART_COUNT"));
    }
}
