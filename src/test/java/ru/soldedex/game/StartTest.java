/*
 * Launches with no saved data and checks that loading lands on the menu's title page with the menu
 * track playing, and that a tap at the centre of the 320 by 180 view glides the camera to the main
 * menu.
 */
package ru.soldedex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ru.soldedex.game.screen.MenuScreen;

public class StartTest extends GameTestBase {
    @Test
    public void loadingEndsOnTheTitleAndATapMovesToTheMainMenu() {
        start();
        assertSame(game.menuScreen, game.getScreen());
        assertEquals(MenuScreen.TITLE_SCREEN.y * 180 - 90, game.levelLoader.vp.getCamera().position.y, 0.01f);
        assertTrue(playing("significana22"));
        host.tap(160, 90);
        settle();
        assertEquals(MenuScreen.MENU_SCREEN.y * 180 - 90, game.levelLoader.vp.getCamera().position.y, 0.5f);
    }
}
