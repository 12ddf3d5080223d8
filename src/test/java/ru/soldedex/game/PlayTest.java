/*
 * Plays levels through the control buttons and the flag, checking the player's motion, the level
 * change, saved progress and where each mode goes after a win. Some cases set the level number and
 * call win() directly, so a step can be checked without playing every level.
 */
package ru.soldedex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ru.soldedex.game.component.DynamicBody;
import ru.soldedex.game.screen.MenuScreen;
import ru.soldedex.game.utils.Mappers;

public class PlayTest extends GameTestBase {
    private DynamicBody body() {
        return Mappers.DYNAMIC_BODY.get(game.levelLoader.player);
    }

    @Test
    public void controlButtonsMoveThePlayerOnce() {
        continueGame("normal", 4, 3f);
        // Control 0 starts the run and hides itself; control 1 then stops the player, with zero
        // speed and no further movement.
        tapActor(control(0));
        host.seconds(0.3f);
        assertTrue(body().speed.x > 0);
        assertFalse(control(0).isVisible());
        tapActor(control(1));
        host.frames(2);
        float stopped = player().x;
        host.seconds(0.5f);
        assertEquals(stopped, player().x, 0);
        assertEquals(0, body().speed.x, 0);
        // Control 2 jumps: y rises above 22 within three frames and is back at 20 two seconds
        // later.
        tapActor(control(2));
        host.frames(3);
        assertTrue(player().y > 22);
        host.seconds(2);
        assertEquals(20, player().y, 0);
        // Shown again because scene2d gives no touch to a hidden actor; the player still stays
        // put, so the button acts only once.
        control(0).setVisible(true);
        tapActor(control(0));
        host.seconds(0.3f);
        assertEquals(stopped, player().x, 0);
    }

    @Test
    public void withSoundOffThePlayerStillRunsEitherWay() {
        for (int button = 0; button < 2; button++) {
            // Each pass starts afresh on level 14 with sound off and taps the first or the second
            // control; either way the sprite plays its run animation.
            start("CURRENT_MODE", "normal", "CURRENT_LEVEL", 14, "HEALTH_COUNT", 3f, "SOUND_OFF", true);
            menu("continue");
            host.seconds(3);
            tapActor(control(button));
            host.frames(2);
            assertEquals("run", Mappers.ANIMATION.get(item("player").getChild("sprite").getEntity()).currentAnimation);
        }
    }

    @Test
    public void aControlDelayPostponesTheButton() {
        continueGame("normal", 30, 3f);
        // On level 30 a button acts late: after 0.15 s the player is still at 20, after 0.35 s it
        // has moved.
        tapActor(control(1));
        host.seconds(0.15f);
        assertEquals(20, player().x, 0);
        host.seconds(0.2f);
        assertTrue(player().x > 20);
    }

    @Test
    public void reachingTheFlagGoesToTheNextLevelWithFullHealth() {
        // The flag on level 1 loads level 2, refills health from 2 to 3 and saves level, health
        // and the highest finished level.
        continueGame("normal", 1, 2f);
        tapActor(control(0));
        host.seconds(4);
        assertEquals(2, (int) game.level.levelNumber);
        assertEquals("level2", game.level.sceneName);
        assertEquals(3f, game.level.health, 0);
        assertEquals("2", prefs("CURRENT_LEVEL"));
        assertEquals("3.0", prefs("HEALTH_COUNT"));
        assertEquals("1", prefs("MAX_FINISHED_LEVEL"));
    }

    @Test
    public void aSpeedrunSkipsSomeLevels() {
        start();
        menu("newgame", "speedrun");
        // Winning 1 gives 2, but winning 17, 23, 31 or 46 gives 19, 25, 33 and 48; a speedrun
        // saves no current level.
        for (int level : new int[] {1, 17, 23, 31, 46}) {
            game.level.levelNumber = level;
            game.level.mode.win();
            assertEquals(level == 1 ? 2 : level + 2, (int) game.level.levelNumber);
        }
        assertNull(prefs("CURRENT_LEVEL"));
    }

    @Test
    public void aLevelRunReturnsToTheLevelSelect() {
        // After a single-level run, the menu camera is on the level select column.
        start("MAX_FINISHED_LEVEL", 1);
        menu("levels");
        tap(levelNumbers().get(0));
        host.seconds(3);
        tapActor(control(0));
        host.seconds(4);
        assertSame(game.menuScreen, game.getScreen());
        assertEquals(MenuScreen.LEVEL_SCREEN.x * 320 - 160, game.levelLoader.vp.getCamera().position.x, 0.5f);
    }

    @Test
    public void winningTheLastLevelEndsTheGameAndClearsTheSave() {
        // Winning level 50 shows the end screen, clears the saved mode and level and records 50 as
        // finished.
        continueGame("normal", 50, 3f);
        tapActor(control(0));
        host.seconds(4);
        assertSame(game.endGameScreen, game.getScreen());
        assertNull(prefs("CURRENT_MODE"));
        assertNull(prefs("CURRENT_LEVEL"));
        assertEquals("50", prefs("MAX_FINISHED_LEVEL"));
    }
}
