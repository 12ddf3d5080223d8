/*
 * Moves each character a little every frame along two sine curves, with characters at even and odd
 * indexes moving in opposite directions. The offsets are added to the current position, so motion
 * builds up over calls rather than returning to a saved base.
 */
package ru.soldedex.game.ui.font.functions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import ru.soldedex.game.ui.font.AnimatedText;

/**
 * Анимация отрисовки текста (чётные и нечётные символы двигаются в противофазе)
 */
public class PairMoveTextFunction<O> implements TextAnimationFunction<O> {
    /**
     * Counts act calls, one per call; delta is not used, so timing is measured in calls.
     */
    private float time;

    @Override
    public void act(float delta, Iterable<O> sprites, AnimatedText<O> text) {
        time += 1;
        Vector2 pos;
        int i = 0;
        for (O sprite : sprites) {
            // The vertical term has a period of 60 calls and is the same for every character,
            // while the horizontal term repeats every 40 calls and is shifted by the character
            // index.
            float posY = MathUtils.sin((time * MathUtils.PI * 2 / 60f)) * 0.1f;
            float posX = MathUtils.sin(((time + i) * MathUtils.PI * 3f / 60f)) * 0.1f;
            // Index 0, 2, 4 get negated offsets, so neighbouring characters move in opposite
            // directions.
            if (i % 2 == 0) {
                posX *= -1;
                posY *= -1;
            }
            pos = text.getCharPosition(sprite);
            pos.x += posX;
            pos.y += posY;
            text.setCharPosition(sprite, pos);
            i++;
        }
    }
}
