/*
 * Per-frame strategy that moves sprites through the accessors of the given text.
 */
package ru.soldedex.game.ui.font.functions;

import ru.soldedex.game.ui.font.AnimatedText;

public interface TextAnimationFunction<O> {
    void act(float delta, Iterable<O> sprites, AnimatedText<O> text);
}
