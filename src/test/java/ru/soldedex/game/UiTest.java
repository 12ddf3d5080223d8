/*
 * Checks the in-game pause menu, the end screen and the heads-up display. The pause menu is a
 * group named "menu" on the UI stage that exists only while open. Its entries are found by label
 * text, and its sound and music switches by their order among its composite actors. End screens
 * come from playing level 50 or from calling playerWin() on a prepared level.
 */
package ru.soldedex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

import org.junit.Test;

import ru.soldedex.game.screen.MenuScreen;

/** The in-game menu, the end screen and the HUD. */
public class UiTest extends GameTestBase {
    private Group menu() {
        return (Group) uiActor("menu");
    }

    /**
     * Returns the first Label child with that text, or null when the menu has none.
     */
    private Actor menuEntry(String text) {
        for (Actor actor : menu().getChildren()) {
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return actor;
        }
        return null;
    }

    private String label(String item) {
        return item(item).getComponent(LabelComponent.class).text;
    }

    private boolean visible(String item) {
        return item(item).getComponent(MainItemComponent.class).visible;
    }

    @Test
    public void theMenuPausesAndClosesAgain() {
        continueGame("normal", 1, 3f);
        tapActor(uiActor("menuBtn"));
        host.seconds(0.5f);
        // Opening pauses the game; Close unpauses it and removes the menu group from the stage.
        assertTrue(game.gameScreen.pausing);
        tapActor(menuEntry("Close"));
        host.seconds(0.5f);
        assertFalse(game.gameScreen.pausing);
        assertEquals(null, uiActor("menu"));
        // The back key also opens the menu, and a tap at (5, 5) closes it and resumes play.
        host.key(Input.Keys.BACK);
        host.seconds(0.5f);
        assertTrue(game.uiStage.menuOpened);
        host.tap(5, 5);
        host.seconds(0.5f);
        assertFalse(game.uiStage.menuOpened);
        assertFalse(game.gameScreen.pausing);
    }

    @Test
    public void theMenuTogglesSaveAndMainMenuLeaves() {
        continueGame("normal", 1, 3f);
        host.key(Input.Keys.BACK);
        host.seconds(0.5f);
        CompositeActor sound = null, music = null;
        // The first composite actor is taken as the sound switch and the second as music, so this
        // depends on the menu's child order.
        for (Actor actor : menu().getChildren()) {
            if (actor instanceof CompositeActor && sound == null) sound = (CompositeActor) actor;
            else if (actor instanceof CompositeActor && music == null) music = (CompositeActor) actor;
        }
        tapActor(sound);
        tapActor(music);
        assertEquals("true", prefs("SOUND_OFF"));
        assertEquals("true", prefs("MUSIC_OFF"));
        // Music off stops the level track; switching it back on resumes one of the two.
        assertFalse(playing("afternoon-ambient-piano-solo") || playing("jazzy-ambient-piano-mansion"));
        tapActor(music);
        assertTrue(playing("afternoon-ambient-piano-solo") || playing("jazzy-ambient-piano-mansion"));
        tapActor(menuEntry("Main menu"));
        host.seconds(2);
        assertSame(game.menuScreen, game.getScreen());
        assertEquals(MenuScreen.MENU_SCREEN.y * 180 - 90, game.levelLoader.vp.getCamera().position.y, 0.5f);
    }

    @Test
    public void theEndScreenShowsTheCountsAndGoesBackAfterTwoSeconds() {
        // Seven deaths and four restarts preset in prefs appear on the end screen after winning
        // level 50.
        start("CURRENT_MODE", "normal", "CURRENT_LEVEL", 50, "HEALTH_COUNT", 3f, "TOTAL_DEATH", 7, "RESTART_COUNT", 4);
        menu("continue");
        host.seconds(3);
        tapActor(control(0));
        host.seconds(2.5f);
        assertSame(game.endGameScreen, game.getScreen());
        assertEquals("7", label("death"));
        assertEquals("4", label("restart"));
        assertEquals("You won!", label("main_text"));
        assertTrue(visible("win_title"));
        assertFalse(visible("lose_title"));
        assertFalse(visible("time"));
        // A tap one second after arriving keeps the end screen; one after two seconds returns to
        // the menu.
        host.tap(160, 90);
        host.seconds(1);
        assertSame(game.endGameScreen, game.getScreen());
        host.seconds(1);
        host.tap(160, 90);
        host.seconds(1);
        assertSame(game.menuScreen, game.getScreen());
    }

    @Test
    public void aSpeedrunEndShowsTheTimeAndWhetherItIsTheBest() {
        start("SPEEDRUN_BEST_TIME", 60f);
        menu("newgame", "speedrun");
        // 125.5 seconds shows as "02:5.500", two minutes and 5.5 seconds with the seconds
        // unpadded; slower than the best of 60, it gives "Try again" and keeps that best.
        game.level.gameTime = 125.5f;
        game.level.levelNumber = 50;
        game.level.playerWin();
        host.seconds(1);
        assertEquals("02:5.500", label("time"));
        assertEquals("Try again", label("main_text"));
        assertFalse(visible("death"));
        assertTrue(visible("lose_title"));
        assertEquals("60.0", prefs("SPEEDRUN_BEST_TIME"));
    }

    @Test
    public void theHudShowsHeartsAndTheTimer() {
        continueGame("normal", 1, 2.5f);
        // Normal with 2.5 health gives the health group three children; hard with 6 gives two, the
        // second a label "x6".
        assertEquals(3, ((Group) uiActor("health")).getChildren().size);
        continueGame("hard", 1, 6f);
        Group health = (Group) uiActor("health");
        assertEquals(2, health.getChildren().size);
        assertEquals("x6", ((Label) health.getChild(1)).getText().toString());
        start();
        menu("newgame", "speedrun");
        // A speedrun has no health group, and its timer label changes within a second.
        assertEquals(null, uiActor("health"));
        String before = ((Label) uiActor("timer")).getText().toString();
        host.seconds(1);
        assertFalse(before.equals(((Label) uiActor("timer")).getText().toString()));
    }
}
