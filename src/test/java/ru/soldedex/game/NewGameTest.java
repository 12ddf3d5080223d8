/*
 * Starts a new game in each difficulty from a fresh launch and checks level 1, the level name
 * screen, the saved mode, level and health, and that the menu music gives way to a level track.
 */
package ru.soldedex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

import ru.soldedex.game.level.Level;
import ru.soldedex.game.ui.font.scene2d.Scene2dAnimatedText;

public class NewGameTest extends GameTestBase {
    /** The texts on the level name screen. */
    private String nameScreen() {
        // Joins the letter labels of each animated text on the transparent stage, ending each text
        // with '|': two texts read "Level 1|Hello world|", none reads "".
        StringBuilder text = new StringBuilder();
        for (Actor actor : game.transparentStage.getActors()) {
            if (actor instanceof Scene2dAnimatedText) {
                for (Actor letter : ((Scene2dAnimatedText) actor).getChildren()) text.append(((Label) letter).getText());
                text.append('|');
            }
        }
        return text.toString();
    }

    @Test
    public void eachDifficultyStartsLevelOne() {
        String[] modes = {"speedrun", "easy", "normal", "hard"};
        // Expected saved health in the order of modes: speedrun saves none, easy 0, normal 3, hard
        // 9.
        String[] health = {null, "0.0", "3.0", "9.0"};
        for (int i = 0; i < modes.length; i++) {
            start();
            menu("newgame", modes[i]);
            assertSame(game.gameScreen, game.getScreen());
            assertEquals(Level.GameMode.getMode(modes[i]), game.level.mode.mode());
            assertEquals(1, (int) game.level.levelNumber);
            // Speedrun shows no name screen and, as the next checks show, saves no mode or level.
            assertEquals(i == 0 ? "" : "Level 1|Hello world|", nameScreen());
            assertEquals(i == 0 ? null : modes[i], prefs("CURRENT_MODE"));
            assertEquals(i == 0 ? null : "1", prefs("CURRENT_LEVEL"));
            assertEquals(health[i], prefs("HEALTH_COUNT"));
            assertFalse(playing("significana22"));
            // The XOR requires exactly one of the two level tracks to play.
            assertTrue(playing("afternoon-ambient-piano-solo") ^ playing("jazzy-ambient-piano-mansion"));
        }
        assertNull(prefs("SPEEDRUN_BEST_TIME"));
    }
}
