/*
 * Maps a script name to the LevelScripts it needs, built against the app's current level.
 */
package ru.soldedex.game.level.scripts;

import java.util.ArrayList;
import java.util.List;

import ru.soldedex.game.SadButDed;

public class ScriptFactory {

    private final SadButDed app;

    public ScriptFactory(SadButDed app) {
        this.app = app;
    }

    /**
     * A name that matches no case, null excepted, gives an empty array. The switch throws on null.
     */
    public LevelScript[] getLevelScript(String script) {
        List<LevelScript> result = new ArrayList<LevelScript>();
        switch (script) {
            case "electr_surges":
                result.add(new LightOffScript(app.level));
                break;
            case "do_not_touch":
                result.add(new WaitToWinScript(app.level));
                break;
            case "armageddon":
                result.add(new ArmageddonScript(app));
                break;
        }
        return result.toArray(new LevelScript[] {});
    }

}
