/*
 * Darkens the level in a timed cycle by setting its lutColor each frame: a short flicker, a pause,
 * then a longer blackout, each with its own sound played once. With rangeTime 2 and offTime 1, the
 * level is dark from 2 to 2.3, normal until 4.3, dark until 5.3, and then the timer resets if
 * repeat is set.
 */
package ru.soldedex.game.level.scripts;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;

import ru.soldedex.game.helper.Sounds;
import ru.soldedex.game.level.Level;

public class LightOffScript implements LevelScript {

    private float gameTime;
    private final float rangeTime;
    private float offTime;
    private final float betweenTime = 2f;
    private final float smallOffTime = 0.3f;
    private boolean smallSoundPlayed = false;
    private boolean longSoundPlayed = false;
    private final boolean repeat;

    private final Color turnOffLight = new Color(0.11764706f, 0.11764706f, 0.11764706f, 1);
    private final Color normalLutLight = new Color(0.19607843f, 0.19607843f, 0.74509805f, 0.1f);

    private final Level level;

    public LightOffScript(Level level) {
        // The int overload of MathUtils.random makes rangeTime 2 or 3 and offTime 1 or 2, and the
        // cycle always repeats.
        this(level, MathUtils.random(2, 3), MathUtils.random(1, 2), true);
    }

    public LightOffScript(Level level, float rangeTime, float offTime, boolean repeat) {
        this.level = level;
        this.rangeTime = rangeTime;
        this.offTime = offTime;
        this.repeat = repeat;
    }

    @Override
    public void act(float delta) {
        gameTime += delta;
        // Both range ends are inclusive, so a frame that lands exactly on the end of the long
        // blackout is still dark before the reset below.
        if (gameTime >= rangeTime && gameTime <= rangeTime + smallOffTime) {
            level.lutColor = turnOffLight;
            if (!smallSoundPlayed) {
                Sounds.getInstance().play("electr_short", 0.4f);
                smallSoundPlayed = true;
            }
        } else if (gameTime >= rangeTime + smallOffTime + betweenTime && gameTime <= rangeTime + smallOffTime + betweenTime + offTime) {
            level.lutColor = turnOffLight;
            if (!longSoundPlayed) {
                Sounds.getInstance().stopSound("electr_short");
                Sounds.getInstance().play("electr_long", 0.4f);
                longSoundPlayed = true;
            }
        } else {
            level.lutColor = normalLutLight;
        }
        // Without repeat, gameTime keeps growing past the end. stopSound then runs on every frame
        // and the light stays normal.
        if (gameTime >= rangeTime + smallOffTime + betweenTime + offTime) {
            Sounds.getInstance().stopSound("electr_long");
            if (repeat) {
                gameTime = 0;
                smallSoundPlayed = false;
                longSoundPlayed = false;
            }
        }
    }
}
