/*
 * Plays short sound effects loaded through a libGDX AssetManager. loadSound queues thirteen wav
 * and ogg files, and after loading, initSound fetches loaded files into fx under their base names.
 * Looping sounds are recorded in playing so they can be stopped, paused and resumed later;
 * one-shot sounds are never tracked. setPrefs must run before play, which checks the sound-off
 * flag, and dispose releases every sound in fx.
 */
package ru.soldedex.game.helper;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class Sounds {

    private static Sounds instance;

    private final Map<String, Sound> fx = new HashMap<>();
    /**
     * Only looping sounds enter this map, so the same name cannot loop twice at once, while
     * one-shot plays never block later plays of the same name.
     */
    private final Map<String, Sound> playing = new HashMap<>();
    private Preferences prefs;

    public static Sounds getInstance() {
        if (Objects.isNull(instance)) {
            instance = new Sounds();
        }
        return instance;
    }

    public void play(String name) {
        play(name, 1f);
    }

    public void play(String name, float volume) {
        play(name, volume, 1f, 0f, false);
    }

    public void play(String name, float volume, float pitch, float pan, boolean looping) {
        // A name that is already looping is skipped even when the new call is one-shot; an unknown
        // name gives null from fx and throws at loop or play.
        if (prefs.isSoundOff() || playing.containsKey(name)) {
            return;
        }
        Sound sound = fx.get(name);
        if (looping) {
            // Pitch and pan go straight to libGDX, where 1 is normal pitch and 0 is centered pan,
            // as the shorter overloads pass.
            sound.loop(volume, pitch, pan);
        } else {
            sound.play(volume, pitch, pan);
        }
        if (looping) {
            playing.put(name, sound);
        }
    }

    public void stopSound(String name) {
        Sound sound = playing.get(name);
        if (Objects.nonNull(sound)) {
            // Sound.stop without an id stops every instance of this sound, including one-shot
            // plays of the same effect.
            sound.stop();
            playing.remove(name);
        }
    }

    public void stopAllSounds() {
        for (Sound tmp : playing.values()) {
            tmp.stop();
        }
        playing.clear();
    }

    public void pauseSounds() {
        // Only looping sounds are paused; one-shot sounds play on to their end.
        for (Sound sound : playing.values()) {
            sound.pause();
        }
    }

    public void unPauseSounds() {
        for (Sound tmp : playing.values()) {
            tmp.resume();
        }
    }

    public void loadSound(AssetManager assetManager) {
        assetManager.load("sound/pop1.wav", Sound.class);
        assetManager.load("sound/pop2.wav", Sound.class);
        assetManager.load("sound/pop3.wav", Sound.class);
        assetManager.load("sound/pop4.wav", Sound.class);
        assetManager.load("sound/death_sound.wav", Sound.class);
        assetManager.load("sound/win_sound.ogg", Sound.class);
        assetManager.load("sound/scream.ogg", Sound.class);
        assetManager.load("sound/punch.ogg", Sound.class);
        assetManager.load("sound/splash_sound.ogg", Sound.class);
        assetManager.load("sound/electr_long.ogg", Sound.class);
        assetManager.load("sound/electr_short.ogg", Sound.class);
        assetManager.load("sound/bounce.ogg", Sound.class);
        assetManager.load("sound/health_up.ogg", Sound.class);
    }

    public void initSound(AssetManager assetManager) {
        fx.put("pop1", getSound("pop1", assetManager, "wav"));
        fx.put("pop2", getSound("pop2", assetManager, "wav"));
        fx.put("pop3", getSound("pop3", assetManager, "wav"));
        fx.put("pop4", getSound("pop4", assetManager, "wav"));
        fx.put("death_sound", getSound("death_sound", assetManager, "wav"));

        fx.put("win_sound", getSound("win_sound", assetManager, "ogg"));
        fx.put("punch", getSound("punch", assetManager, "ogg"));
        fx.put("scream", getSound("scream", assetManager, "ogg"));
        fx.put("electr_long", getSound("electr_long", assetManager, "ogg"));
        fx.put("electr_short", getSound("electr_short", assetManager, "ogg"));
        fx.put("bounce", getSound("bounce", assetManager, "ogg"));
        fx.put("health_up", getSound("health_up", assetManager, "ogg"));
    }

    private Sound getSound(String effectName, AssetManager assetManager, String format) {
        // Example: ("pop1", assetManager, "wav") resolves to "sound/pop1.wav", which has to equal
        // the path queued in loadSound.
        return assetManager.get("sound/" + effectName + "." + format, Sound.class);
    }

    public void setPrefs(Preferences prefs) {
        this.prefs = prefs;
    }

    public void dispose() {
        // Disposes each loaded sound but leaves fx and playing filled, so their entries still
        // point to disposed sounds.
        for (Sound tmp : fx.values()) {
            tmp.dispose();
        }
    }

}
