/*
 * Timing state for showing an entity: elapsed and showing time, a start delay and a music-played
 * flag.
 */
package ru.soldedex.game.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.MathUtils;

public class ShowableComponent implements Component {

    public float elapsed = 0f;
    public float showingTime = 0f;
    public float delay;

    public boolean musicPlayed = false;

    public ShowableComponent(float delay) {
        this.delay = delay;
    }

    /**
     * With no argument, the delay is random between 0 and 0.5.
     */
    public ShowableComponent() {
        this(MathUtils.random(0f, 0.5f));
    }
}
