/*
 * Wraps the libGDX preferences store named by GAME_PREFERENCES_FILE with typed getters and
 * setters, using one key constant per stored value. Setters only change the values held in memory,
 * so save must be called to write them to storage. Keys that were never written read as libGDX
 * defaults, 0 for numbers and false for flags, so each ...Off flag starts as false and fullscreen
 * starts off.
 */
package ru.soldedex.game.helper;

import com.badlogic.gdx.Gdx;

public final class Preferences {

    public static final String MAX_FINISHED_LEVEL = "MAX_FINISHED_LEVEL";
    public static final String CURRENT_LEVEL = "CURRENT_LEVEL";
    public static final String HEALTH_COUNT = "HEALTH_COUNT";
    public static final String HEALTH_BONUS = "HEALTH_BONUS";
    public static final String TOTAL_DEATH = "TOTAL_DEATH";
    public static final String RESTART_COUNT = "RESTART_COUNT";
    public static final String MUSIC_OFF = "MUSIC_OFF";
    public static final String SOUND_OFF = "SOUND_OFF";
    public static final String VIBRATION_OFF = "VIBRATION_OFF";
    public static final String FULLSCREEN = "FULLSCREEN";
    public static final String SPEEDRUN_BEST_TIME = "SPEEDRUN_BEST_TIME";
    /**
     * The keys are public so that callers can pass them to remove.
     */
    public static final String CURRENT_MODE = "CURRENT_MODE";

    private static final String GAME_PREFERENCES_FILE = "sbd.prefs";
    /**
     * Opened at construction, so an instance can only be created once the libGDX application is
     * running and Gdx.app is set.
     */
    private final com.badlogic.gdx.Preferences prefs = Gdx.app.getPreferences(GAME_PREFERENCES_FILE);

    public float getBestSpeedrunTime() {
        // Returns 0 when no time was stored; containsSpeedrunTime tells a stored 0 apart from no
        // record.
        return prefs.getFloat(SPEEDRUN_BEST_TIME);
    }

    public boolean containsSpeedrunTime() {
        return prefs.contains(SPEEDRUN_BEST_TIME);
    }

    public void setBestSpeedrunTime(float time) {
        prefs.putFloat(SPEEDRUN_BEST_TIME, time);
    }

    public int getMaxFinishedLevel() {
        return prefs.getInteger(MAX_FINISHED_LEVEL);
    }

    public void setMaxFinishedLevel(int level) {
        prefs.putInteger(MAX_FINISHED_LEVEL, level);
    }

    public String getCurrentMode() {
        return prefs.getString(CURRENT_MODE);
    }

    public void setCurrentMode(String mode) {
        prefs.putString(CURRENT_MODE, mode);
    }

    public int getCurrentLevel() {
        return prefs.getInteger(CURRENT_LEVEL);
    }

    public void setCurrentLevel(int level) {
        prefs.putInteger(CURRENT_LEVEL, level);
    }

    public float getHealthCount() {
        return prefs.getFloat(HEALTH_COUNT);
    }

    public void setHealthCount(float count) {
        prefs.putFloat(HEALTH_COUNT, count);
    }

    public float getHealthBonus() {
        return prefs.getFloat(HEALTH_BONUS);
    }

    public void setHealthBonus(float count) {
        prefs.putFloat(HEALTH_BONUS, count);
    }

    public int getTotalDeath() {
        return prefs.getInteger(TOTAL_DEATH);
    }

    public void setTotalDeath(int count) {
        prefs.putInteger(TOTAL_DEATH, count);
    }

    public int getRestartCount() {
        return prefs.getInteger(RESTART_COUNT);
    }

    public void setRestartCount(int count) {
        prefs.putInteger(RESTART_COUNT, count);
    }

    public boolean isMusicOff() {
        return prefs.getBoolean(MUSIC_OFF);
    }

    public boolean isSoundOff() {
        return prefs.getBoolean(SOUND_OFF);
    }

    public void setMusicOff(boolean off) {
        prefs.putBoolean(MUSIC_OFF, off);
    }

    public void setSoundOff(boolean off) {
        prefs.putBoolean(SOUND_OFF, off);
    }

    public boolean isVibrationOff() {
        return prefs.getBoolean(VIBRATION_OFF);
    }

    public void setVibrationOff(boolean value) {
        prefs.putBoolean(VIBRATION_OFF, value);
    }

    public boolean isFullscreen() {
        return prefs.getBoolean(FULLSCREEN);
    }

    public void setFullscreen(boolean value) {
        prefs.putBoolean(FULLSCREEN, value);
    }

    /**
     * Each key is removed in memory only; call save afterwards for the removal to persist.
     */
    public void remove(String... keys) {
        for (String key : keys) {
            prefs.remove(key);
        }
    }

    public void save() {
        // Writes all pending puts and removals to storage.
        prefs.flush();
    }

}
