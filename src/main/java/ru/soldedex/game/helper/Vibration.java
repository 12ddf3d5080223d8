/*
 * Vibrates the device for the given number of milliseconds unless the vibration-off preference is
 * set; setPrefs must be called first, because vibrate reads that preference.
 */
package ru.soldedex.game.helper;

import com.badlogic.gdx.Gdx;

import java.util.Objects;

public class Vibration {

    private static Vibration instance;
    private Preferences prefs;

    public static Vibration getInstance() {
        if (Objects.isNull(instance)) {
            instance = new Vibration();
        }
        return instance;
    }

    public void vibrate(int milliseconds) {
        if (!prefs.isVibrationOff()) {
            Gdx.input.vibrate(milliseconds);
        }
    }

    public void setPrefs(Preferences prefs) {
        this.prefs = prefs;
    }

}
