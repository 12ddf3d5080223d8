/*
 * Moves characters up and down in a travelling sine wave, each character's phase shifted by its
 * index. Like the pair animation, it adds its offset to the current position on every call and is
 * driven by a call counter, not by delta.
 */
package ru.soldedex.game.ui.font.functions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import ru.soldedex.game.ui.font.AnimatedText;

/**
 * Анимация отрисовки текста
 */
public class WaveTextFunction<O> implements TextAnimationFunction<O> {
    private float time;

    private final float freq;
    private final float amplitude;

    /**
     * Отрисовка текста с стандартными параметрами
     */
    public WaveTextFunction() {
        // With freq 4, one full wave spans 120 / 4 = 30 calls, and the peak of the wave reaches
        // 0.5 units.
        this(4f, 0.5f);
    }

    /**
     * Отрисовка текста с заданными частотой и амплитудой
     */
    public WaveTextFunction(float freq, float amplitude) {
        this.freq = freq;
        this.amplitude = amplitude;
    }

    @Override
    public void act(float delta, Iterable<O> sprites, AnimatedText<O> text) {
        time += 1;
        Vector2 pos;
        int i = 0;
        for (O sprite : sprites) {
            // Adding i shifts each character one call ahead of the one before it, which makes the
            // wave appear to travel.
            float posY = MathUtils.sin(((time + i) * MathUtils.PI * freq / 60f)) * amplitude;
            pos = text.getCharPosition(sprite);
            pos.y += posY;
            text.setCharPosition(sprite, pos);
            i++;
        }
    }
}
