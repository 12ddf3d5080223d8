/*
 * Runs level scripts directly against a loaded level, feeding act() chosen time steps. It then
 * checks the lighting colour, the player, the remaining scripts, spawned entities and saved
 * progress. named() finds entities in the scene engine by item identifier, which is how spawned
 * meteors, the flag and the win item are counted.
 */
package ru.soldedex.game.level.scripts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Color;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import ru.soldedex.game.GameTestBase;
import ru.soldedex.game.level.Level;
import ru.soldedex.game.utils.Mappers;

public class LevelScriptsTest extends GameTestBase {
    private Level level() {
        return game.level;
    }

    private List<Entity> named(String identifier) {
        List<Entity> named = new ArrayList<>();
        for (Entity entity : game.levelLoader.sl.getEngine().getEntities()) {
            if (identifier.equals(ComponentRetriever.get(entity, MainItemComponent.class).itemIdentifier)) named.add(entity);
        }
        return named;
    }

    private int count(String identifier) {
        return named(identifier).size();
    }

    @Test
    public void lightsGoOffBrieflyThenLonger() {
        continueGame("normal", 1, 3f);
        Color dark = new Color(0.11764706f, 0.11764706f, 0.11764706f, 1);
        LightOffScript script = new LightOffScript(level(), 2, 1, false);
        // The steps add up to 1.9, 2.1, 2.4, 4.2, 4.7, 5.7 and 8.7 seconds, and the lights are
        // dark only at 2.1 and 4.7.
        float[] times = {1.9f, 0.2f, 0.3f, 1.8f, 0.5f, 1f, 3f};
        boolean[] off = {false, true, false, false, true, false, false};
        for (int i = 0; i < times.length; i++) {
            script.act(times[i]);
            assertEquals("after step " + i, off[i], dark.equals(level().lutColor));
        }
    }

    @Test
    public void waitingTenSecondsWins() {
        continueGame("normal", 1, 3f);
        level().levelScripts = new LevelScript[] {new WaitToWinScript(level())};
        // At 9.9 seconds the player remains; the next 0.2 passes ten and wins: player gone, script
        // list emptied, level 1 finished.
        level().levelScripts[0].act(9.9f);
        assertNotNull(game.levelLoader.player);
        level().levelScripts[0].act(0.2f);
        assertNull(game.levelLoader.player);
        assertEquals(0, level().levelScripts.length);
        assertEquals("1", prefs("MAX_FINISHED_LEVEL"));
    }

    @Test
    public void armageddonEndsWithAFallingFlagAndARowOfMeteors() {
        continueGame("hard", 1, 9f);
        ArmageddonScript script = new ArmageddonScript(game);
        level().levelScripts = new LevelScript[] {script};
        // Twenty-five steps of 3 seconds spawn 25 meteors and a single flag.
        for (int i = 0; i < 25; i++) script.act(3f);
        assertEquals(25, count("meteor"));
        assertEquals(1, count("flag"));
        // The next step adds 15 meteors, 40 in all, places the win item and removes the script.
        script.act(3f);
        assertEquals(26 + 14, count("meteor"));
        assertEquals(1, count("win"));
        assertEquals(0, level().levelScripts.length);
        host.seconds(1);
        // A second later every meteor is below y 220.
        for (Entity meteor : named("meteor")) assertTrue(Mappers.TRANSFORM.get(meteor).y < 220);
    }

    @Test
    public void theFactoryGivesEachLevelItsScripts() {
        continueGame("normal", 1, 3f);
        // Each scripted scene name maps to its script class, and a scene without scripts gets an
        // empty array.
        assertSame(LightOffScript.class, level().scriptFactory.getLevelScript("electr_surges")[0].getClass());
        assertSame(WaitToWinScript.class, level().scriptFactory.getLevelScript("do_not_touch")[0].getClass());
        assertSame(ArmageddonScript.class, level().scriptFactory.getLevelScript("armageddon")[0].getClass());
        assertEquals(0, level().scriptFactory.getLevelScript("level1").length);
    }
}
