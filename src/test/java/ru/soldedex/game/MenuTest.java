/*
 * Drives the main menu with taps and the back key and checks where the menu camera rests, what the
 * option and continue labels say, which prefs are saved and which levels can be opened. The menu
 * is one scene of 320 by 180 pages; changing page glides the camera, so each page change is
 * followed by settle(), since tap() aims by the current camera position.
 */
package ru.soldedex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.NodeComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.components.additional.ButtonComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;

import org.junit.Test;

import java.util.List;

import ru.soldedex.game.level.Level;
import ru.soldedex.game.screen.MenuScreen;

public class MenuTest extends GameTestBase {
    /**
     * A page at cell (x, y) is centred at (x*320-160, y*180-90): page (2, 1) puts the camera at
     * (480, 90). The 0.5 tolerance absorbs a glide not yet fully stopped.
     */
    private void assertOn(Vector2 screen) {
        assertEquals(screen.x * 320 - 160, game.levelLoader.vp.getCamera().position.x, 0.5f);
        assertEquals(screen.y * 180 - 90, game.levelLoader.vp.getCamera().position.y, 0.5f);
    }

    private String text(String item) {
        return item(item).getComponent(LabelComponent.class).text;
    }

    @Test
    public void buttonsAndBackMoveBetweenThePages() {
        start();
        menu("newgame");
        assertOn(MenuScreen.NEW_SCREEN);
        tapItem("backNewGame");
        settle();
        assertOn(MenuScreen.MENU_SCREEN);
        tapItem("options");
        settle();
        assertOn(MenuScreen.OPTION_SCREEN);
        // The back key returns from options like the on-screen back button.
        host.key(Input.Keys.BACK);
        settle();
        assertOn(MenuScreen.MENU_SCREEN);
        tapItem("levels");
        settle();
        tapItem("nextLvl");
        settle();
        assertOn(MenuScreen.LEVEL2_SCREEN);
        tapItem("backLvl2");
        settle();
        assertOn(MenuScreen.LEVEL_SCREEN);
        tapItem("backLvl");
        settle();
        host.key(Input.Keys.BACK);
        settle();
        assertOn(MenuScreen.TITLE_SCREEN);
        // Back on the title page closes the app, seen as the launcher activity finishing.
        host.key(Input.Keys.BACK);
        assertTrue(host.launcher.isFinishing());
    }

    @Test
    public void optionsToggleTheirLabelAndSaveIt() {
        start();
        menu("options");
        // Each toggle flips its label and saves the uppercased name plus _OFF: "music" stores
        // MUSIC_OFF as true, then false on the second tap.
        for (String option : new String[] {"music", "sound", "vibration"}) {
            assertEquals("on", item(option + "On").getChild("text").getComponent(LabelComponent.class).text);
            tapItem(option + "On");
            assertEquals("off", item(option + "On").getChild("text").getComponent(LabelComponent.class).text);
            assertEquals("true", prefs(option.toUpperCase() + "_OFF"));
            tapItem(option + "On");
            assertEquals("on", item(option + "On").getChild("text").getComponent(LabelComponent.class).text);
            assertEquals("false", prefs(option.toUpperCase() + "_OFF"));
        }
        // Switching music off and on again leaves the menu track playing.
        assertTrue(playing("significana22"));
        // The fullscreen option is hidden, and a tap on its spot stores nothing.
        assertFalse(item("fullscreenOn").getComponent(MainItemComponent.class).visible);
        assertFalse(item("fullscreenLabel").getComponent(MainItemComponent.class).visible);
        tapItem("fullscreenOn");
        assertNull(prefs("FULLSCREEN"));
    }

    @Test
    public void continueShowsTheSavedNormalOrHardGameAndLoadsIt() {
        continueGame("hard", 4, 5f);
        assertEquals(Level.GameMode.HARD, game.level.mode.mode());
        assertEquals(4, (int) game.level.levelNumber);
        assertEquals(5f, game.level.health, 0);
        // Back in the menu, the continue button shows the saved mode and the level out of 50.
        game.gameScreen.backToMenu();
        host.seconds(1);
        assertEquals("Hard", text("continue.difficult"));
        assertEquals("(4/50)", text("continue.level"));
    }

    @Test
    public void continueIsEmptyWithoutASaveOrForASpeedrun() {
        start();
        // Without a save the continue labels stay empty and the button has no listener, so tapping
        // it does nothing.
        assertEquals("", text("continue.difficult"));
        assertEquals("", text("continue.level"));
        assertEquals(0, item("continue").getComponent(ButtonComponent.class).listeners.size);
        // A second start builds a new host while the earlier prefs remain; a saved speedrun is
        // treated like no save.
        start("CURRENT_MODE", "speedrun", "CURRENT_LEVEL", 7);
        assertEquals("", text("continue.level"));
        assertEquals(0, item("continue").getComponent(ButtonComponent.class).listeners.size);
    }

    @Test
    public void levelSelectOpensFinishedLevelsOnly() {
        // With 40 finished levels, buttons 1 to 40 show their number and carry a ButtonComponent,
        // while 41 to 50 show X and have none.
        start("MAX_FINISHED_LEVEL", 40);
        List<Entity> numbers = levelNumbers();
        assertEquals(50, numbers.size());
        for (int level = 1; level <= 50; level++) {
            Entity number = numbers.get(level - 1);
            String text = ComponentRetriever.get(ComponentRetriever.get(number, NodeComponent.class).children.get(0), LabelComponent.class).text;
            assertEquals(level <= 40 ? Integer.toString(level) : "X", text);
            assertEquals(level <= 40, ComponentRetriever.get(number, ButtonComponent.class) != null);
            // Levels from 39 on lie at x 960 or beyond, all earlier ones before it.
            assertEquals(level >= 39, ComponentRetriever.get(number, TransformComponent.class).x >= 960);
        }
        menu("levels");
        // The second button starts level 2 as a single-level run.
        tap(numbers.get(1));
        host.seconds(3);
        assertSame(game.gameScreen, game.getScreen());
        assertEquals(Level.GameMode.LEVEL_RUN, game.level.mode.mode());
        assertEquals(2, (int) game.level.levelNumber);
    }
}
