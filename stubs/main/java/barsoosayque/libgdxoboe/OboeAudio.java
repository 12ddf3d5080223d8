/* Stand-in for libgdx-oboe's OboeAudio (not served here; sound output is a device): it opens the asset
 * files and keeps the state the game drives, and no sound comes out. */
package barsoosayque.libgdxoboe;

import android.content.res.AssetManager;

import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.audio.AudioRecorder;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidAudio;
import com.badlogic.gdx.backends.android.AndroidMusic;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Sounds and music never reach an end in this stub: a play stays in its sound's playing set until
 * it is stopped or paused, and music plays until it is paused or stopped.
 */
public class OboeAudio implements AndroidAudio {
    private final AssetManager assets;
    private final Array<OboeSound> sounds = new Array<>();
    private final Array<OboeMusic> musics = new Array<>();
    private final Array<OboeMusic> paused = new Array<>();

    public OboeAudio(AssetManager assets) {
        this.assets = assets;
    }

    /** Opens the asset, so a missing file fails loading. */
    private void open(FileHandle file) {
        try {
            assets.open(file.path()).close();
        } catch (IOException e) {
            throw new GdxRuntimeException("Couldn't load " + file, e);
        }
    }

    @Override
    public Sound newSound(FileHandle file) {
        open(file);
        OboeSound sound = new OboeSound();
        sounds.add(sound);
        return sound;
    }

    @Override
    public Music newMusic(FileHandle file) {
        open(file);
        OboeMusic music = new OboeMusic();
        musics.add(music);
        return music;
    }

    /** Pauses what plays; resume() plays it on. */
    @Override
    public void pause() {
        for (OboeMusic music : musics) {
            if (music.playing) {
                music.pause();
                paused.add(music);
            }
        }
        for (OboeSound sound : sounds) sound.pause();
    }

    @Override
    public void resume() {
        for (OboeMusic music : paused) music.play();
        paused.clear();
        for (OboeSound sound : sounds) sound.resume();
    }

    @Override
    public AudioDevice newAudioDevice(int samplingRate, boolean isMono) {
        throw new UnsupportedOperationException();
    }

    @Override
    public AudioRecorder newAudioRecorder(int samplingRate, boolean isMono) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void notifyMusicDisposed(AndroidMusic music) {
    }

    @Override
    public void dispose() {
        sounds.clear();
        musics.clear();
    }

    /** The instances of a sound that play; each play or loop gives a new id. */
    static class OboeSound implements Sound {
        private long nextId;
        final Set<Long> playing = new HashSet<>();
        final Set<Long> paused = new HashSet<>();

        @Override
        public long play() {
            return play(1);
        }

        @Override
        public long play(float volume) {
            return play(volume, 1, 0);
        }

        @Override
        public long play(float volume, float pitch, float pan) {
            playing.add(++nextId);
            return nextId;
        }

        @Override
        public long loop() {
            return loop(1);
        }

        @Override
        public long loop(float volume) {
            return loop(volume, 1, 0);
        }

        @Override
        public long loop(float volume, float pitch, float pan) {
            return play(volume, pitch, pan);
        }

        @Override
        public void stop() {
            playing.clear();
            paused.clear();
        }

        @Override
        public void pause() {
            paused.addAll(playing);
            playing.clear();
        }

        @Override
        public void resume() {
            playing.addAll(paused);
            paused.clear();
        }

        @Override
        public void dispose() {
            stop();
        }

        @Override
        public void stop(long soundId) {
            playing.remove(soundId);
            paused.remove(soundId);
        }

        @Override
        public void pause(long soundId) {
            if (playing.remove(soundId)) paused.add(soundId);
        }

        @Override
        public void resume(long soundId) {
            if (paused.remove(soundId)) playing.add(soundId);
        }

        /**
         * setLooping, setPitch, setVolume and setPan change nothing for a sound instance in this
         * stub, unlike libGDX's Sound, where they act on the instance that plays.
         */
        @Override
        public void setLooping(long soundId, boolean looping) {
        }

        @Override
        public void setPitch(long soundId, float pitch) {
        }

        @Override
        public void setVolume(long soundId, float volume) {
        }

        @Override
        public void setPan(long soundId, float pan, float volume) {
        }
    }

    static class OboeMusic implements Music {
        boolean playing, looping;
        float volume = 1, position;

        @Override
        public void play() {
            playing = true;
        }

        @Override
        public void pause() {
            playing = false;
        }

        @Override
        public void stop() {
            playing = false;
            position = 0;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void setLooping(boolean isLooping) {
            looping = isLooping;
        }

        @Override
        public boolean isLooping() {
            return looping;
        }

        @Override
        public void setVolume(float volume) {
            this.volume = volume;
        }

        @Override
        public float getVolume() {
            return volume;
        }

        @Override
        public void setPan(float pan, float volume) {
            // The pan is dropped here and only the volume is kept, while libGDX's Music applies
            // both.
            this.volume = volume;
        }

        @Override
        public void setPosition(float position) {
            this.position = position;
        }

        /**
         * Only setPosition and stop change the position here, whereas libGDX's Music moves it on
         * while the track plays.
         */
        @Override
        public float getPosition() {
            return position;
        }

        @Override
        public void dispose() {
            stop();
        }

        /**
         * The listener is dropped and never called, unlike libGDX's Music, which calls it when a
         * track that does not loop ends.
         */
        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
        }
    }
}
