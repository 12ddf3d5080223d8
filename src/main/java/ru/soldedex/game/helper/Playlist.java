/*
 * Plays a shuffled list of tracks one after another. play shuffles the list and starts the first
 * track, and update must be called regularly to move on when the current track is not playing.
 * stop halts playback and rewinds the position. Both play and update respect the music-off
 * preference, and next skips to the following track.
 */
package ru.soldedex.game.helper;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Array;

import java.util.Objects;

public class Playlist {

    private final Array<Music> content = new Array<>();
    /**
     * A value of -1 means no track has been chosen yet, because nextMusic increments before
     * reading.
     */
    private int index = -1;
    private Music current;
    private boolean stopped;
    private final Preferences prefs;

    public Playlist(Preferences prefs) {
        this.prefs = prefs;
    }

    public void addMusic(Music music) {
        content.add(music);
    }

    public void play() {
        if (prefs.isMusicOff()) {
            return;
        }
        content.shuffle();
        stopped = false;
        next();
    }

    public void stop() {
        stopped = true;
        if (Objects.nonNull(current)) {
            current.stop();
        }
        index = -1;
    }

    public void next() {
        Music music = nextMusic();
        if (Objects.nonNull(music)) {
            if (Objects.nonNull(current)) {
                current.stop();
            }
            music.play();
            // Only a track that reports it is playing becomes current, so if it failed to start,
            // update tries next again on its following call.
            if (music.isPlaying()) {
                current = music;
            }
        }
    }

    public void update() {
        // Advances when nothing is current or the current track has stopped, unless playback was
        // stopped by stop or music is off.
        if (Objects.isNull(current) || !current.isPlaying()) {
            if (!stopped && !prefs.isMusicOff()) {
                next();
            }
        }
    }

    // Wraps around to the first track after the last one
    private Music nextMusic() {
        if (content.size == 0) {
            return null;
        }
        index++;
        if (index >= content.size) {
            // Example with 3 tracks: index goes 0, 1, 2; then 3 resets it to -1, and the recursive
            // call returns track 0.
            index = -1;
            return nextMusic();
        }
        return content.get(index);
    }
}
