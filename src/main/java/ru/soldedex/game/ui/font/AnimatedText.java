package ru.soldedex.game.ui.font;

import com.badlogic.gdx.math.Vector2;

/**
 * Анимированный текст
 * @param <O> объет реализации (или Actor или Sprite)
 */
public interface AnimatedText<O> {
    /**
     * Вернуть позицию символа
     */
    Vector2 getCharPosition(O character);

    /**
     * Установить позицию символа
     */
    void setCharPosition(O character, Vector2 pos);
}
