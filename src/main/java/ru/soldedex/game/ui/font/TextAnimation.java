package ru.soldedex.game.ui.font;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import ru.soldedex.game.ui.font.functions.PairMoveTextFunction;
import ru.soldedex.game.ui.font.functions.ShakeTextFunction;
import ru.soldedex.game.ui.font.functions.WaveTextFunction;
import ru.soldedex.game.ui.font.scene2d.Scene2dAnimatedText;

/**
 * Анимация отрисовки текста
 */
public class TextAnimation {
    /**
     * Создание сцены с волнообразным текстом действия по стандартным параметрам шрифта
     */
    public static Actor wave(String text, Label.LabelStyle fontStyle, int charWidth) {
        // Each call builds a new function because the functions keep per-text state (a tick
        // counter or saved start positions). One instance shared between two texts would mix their
        // state.
        return new Scene2dAnimatedText(text, fontStyle, charWidth, new WaveTextFunction<Actor>());
    }

    /**
     * Создание сцены с волнообразным текстом действия с установленными параметрам
     */
    public static Actor wave(String text, Label.LabelStyle fontStyle, int charWidth, float speed, float amplitude) {
        return new Scene2dAnimatedText(text, fontStyle, charWidth, new WaveTextFunction<Actor>(speed, amplitude));
    }

    /**
     * Создание сцены с дрожащим текстом действия по стандартным параметрам шрифта
     */
    public static Actor shake(String text, Label.LabelStyle fontStyle, int charWidth) {
        return new Scene2dAnimatedText(text, fontStyle, charWidth, new ShakeTextFunction<Actor>());
    }

    /**
     * Создание сцены с дрожащим текстом действия с установленными параметрам
     */
    public static Actor shake(String text, Label.LabelStyle fontStyle, int charWidth, float amplitude) {
        return new Scene2dAnimatedText(text, fontStyle, charWidth, new ShakeTextFunction<Actor>(amplitude));
    }

    /**
     * Создание сцены с движущимся текстом действия по стандартным параметрам шрифта
     */
    public static Actor move(String text, Label.LabelStyle fontStyle, int charWidth) {
        // There is no overload with parameters here. The step size is fixed at 0.1 per tick inside
        // PairMoveTextFunction.
        return new Scene2dAnimatedText(text, fontStyle, charWidth, new PairMoveTextFunction<Actor>());
    }

}
