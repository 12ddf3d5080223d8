/*
 * Wins the level once ten seconds of accumulated delta have passed.
 */
package ru.soldedex.game.level.scripts;

import ru.soldedex.game.level.Level;

public class WaitToWinScript implements LevelScript {

    private static final float TIME_TO_WIN = 10f;
    private float timer = 0f;

    private final Level level;

    public WaitToWinScript(Level level) {
        this.level = level;
    }

    @Override
    public void act(float delta) {
        timer += delta;
        if (timer >= TIME_TO_WIN) {
            // While the player is null the timer keeps running and the check repeats each frame,
            // and the empty array stops further calls once the win goes through.
            if (level.app.levelLoader.player != null) {
                level.levelScripts = new LevelScript[]{ };
                level.playerWin();
            }
        }
    }
}
