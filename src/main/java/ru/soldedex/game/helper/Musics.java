/*
 * Keeps looping background tracks loaded through a libGDX AssetManager. loadMusic queues three ogg
 * files, and once the manager has finished loading, initMusic maps short names to them in fx. play
 * and stop track what is sounding in playing. setPrefs must be called before play, since play
 * reads the music-off flag, and dispose releases the loaded tracks.
 */
package ru.soldedex.game.helper;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class Musics {

    private static Musics instance;

    /**
     * Name-to-track table filled by initMusic; each key is its file name without folder or
     * extension.
     */
    private final Map<String, Music> fx = new HashMap<>();
    /**
     * Tracks started by play and not yet stopped; a name present here blocks a second play of it.
     */
    private final Map<String, Music> playing = new HashMap<>();
    private Preferences prefs;

    public static Musics getInstance() {
        if (Objects.isNull(instance)) {
            instance = new Musics();
        }
        return instance;
    }

    public void play(String name) {
        play(name, 1f);
    }

    public void play(String name, float volume) {
        // Returns early while music is off or the name is already playing; an unknown name yields
        // null from fx and throws at music.play().
        if (prefs.isMusicOff() || playing.containsKey(name)) {
            return;
        }
        Music music = fx.get(name);
        music.play();
        music.setLooping(true);
        music.setVolume(volume);
        playing.put(name, music);
    }

    public void stop(String name) {
        Music music = playing.get(name);
        if (Objects.nonNull(music)) {
            music.stop();
            playing.remove(name);
        }
    }

    public void stopAllMusic() {
        for (Music music : playing.values()) {
            music.stop();
        }
        playing.clear();
    }

    public void loadMusic(AssetManager assetManager) {
        assetManager.load("music/significana22.ogg", Music.class);
        assetManager.load("music/afternoon-ambient-piano-solo.ogg", Music.class);
        assetManager.load("music/jazzy-ambient-piano-mansion.ogg", Music.class);
    }

    public void initMusic(AssetManager assetManager) {
        // The assets queued by loadMusic must be fully loaded first, since AssetManager.get throws
        // for assets that are not loaded.
        fx.put("significana22", assetManager.get("music/significana22.ogg", Music.class));
        fx.put("afternoon-ambient-piano-solo", assetManager.get("music/afternoon-ambient-piano-solo.ogg", Music.class));
        fx.put("jazzy-ambient-piano-mansion", assetManager.get("music/jazzy-ambient-piano-mansion.ogg", Music.class));
    }

    public Music get(String name) {
        return fx.get(name);
    }

    public void setPrefs(Preferences prefs) {
        this.prefs = prefs;
    }

    public void dispose() {
        // Disposes each track in fx, including any still in playing, without clearing either map.
        for (Music tmp : fx.values()) {
            tmp.dispose();
        }
    }

}
