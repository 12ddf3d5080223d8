/*
 * Jitters each character randomly around the position it had on the first act call. Start
 * positions are captured once, keyed by iteration index. Each later call rebuilds every position
 * from its saved copy plus a new random offset, so the jitter stays centred and does not drift.
 * Sprites must come in the same order on each call, since lookups go by index.
 */
package ru.soldedex.game.ui.font.functions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.HashMap;
import java.util.Map;

import ru.soldedex.game.ui.font.AnimatedText;

/**
 * Анимация отрисовки текста (дрожь символов вокруг начальных позиций)
 */
public class ShakeTextFunction<O> implements TextAnimationFunction<O> {

    /**
     * Maps iteration index to start position; null until the first act call fills it.
     */
    private Map<Integer, Vector2> startPositions;
    private float amplitude;

    public ShakeTextFunction() {
        // With the default of 1, each axis moves by a random amount between -1 and 1.
        this(1f);
    }

    /**
     * Отрисовка текста (дрожь с заданной амплитудой)
     */
    public ShakeTextFunction(float amplitude) {
        this.amplitude = amplitude;
    }

    @Override
    public void act(float delta, Iterable<O> sprites, AnimatedText<O> text) {
        if (startPositions == null) {
            saveStartPositions(sprites, text);

        }
        int i = 0;
        for (O sprite : sprites) {

            // The saved vector is copied so adding the offset leaves the stored start position
            // unchanged.
            Vector2 pos = new Vector2(startPositions.get(i));
            // With the bounds given high to low, the result still lies between -amplitude and
            // amplitude.
            pos.x += MathUtils.random(amplitude, -amplitude);
            pos.y += MathUtils.random(amplitude, -amplitude);
            text.setCharPosition(sprite, pos);
            i++;
        }
    }

    private void saveStartPositions(Iterable<O> sprites, AnimatedText<O> text) {
        startPositions = new HashMap<Integer, Vector2>();
        int i = 0;
        for (O sprite : sprites) {
            startPositions.put(i, text.getCharPosition(sprite));
            i++;
        }
    }

}
