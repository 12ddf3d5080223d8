/*
 * Scene2d group that splits a string into one centred Label per character, laid out left to right,
 * and passes them to a TextAnimationFunction every frame. The group itself is the AnimatedText,
 * reading and writing an actor's x and y. The animation runs before the children's own actions.
 */
package ru.soldedex.game.ui.font.scene2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import ru.soldedex.game.ui.font.AnimatedText;
import ru.soldedex.game.ui.font.functions.TextAnimationFunction;

/**
 * Сцена с анимированным текстом
 */
public class Scene2dAnimatedText extends Group implements AnimatedText<Actor> {

    /**
     * Shake and wave functions keep state between calls (start positions, call counter), so that
     * state belongs to this group's characters.
     */
    private final TextAnimationFunction<Actor> function;

    public Scene2dAnimatedText(String text, Label.LabelStyle fontStyle, int charWidth, TextAnimationFunction<Actor> function) {
        this.function = function;
        initLabels(text, fontStyle, charWidth);
    }

    private void initLabels(String text, Label.LabelStyle fontStyle, int charWidth) {
        char[] charText = text.toCharArray();
        int i = 0;
        Label label;
        for (char c : charText) {
            label = new Label(Character.toString(c), fontStyle);
            label.setAlignment(Align.center);
            // Each cell is charWidth - 6 wide; for charWidth 20, cells are 14 apart and the third
            // character starts at x = 28.
            label.setX(i * (charWidth - 6));
            label.setWidth(charWidth - 6);
            addActor(label);
            i++;
        }
        // The group width covers all cells, for example 14 * 5 = 70 for five characters of width
        // 20.
        setWidth((charWidth - 6) * charText.length);
    }

    @Override
    public void act(float delta) {
        // Children come in the order they were added, which matches the index order that the
        // index-based functions rely on.
        function.act(delta, getChildren(), this);
        super.act(delta);
    }

    @Override
    public Vector2 getCharPosition(Actor character) {
        // A new vector is returned on each call, so callers may change it before passing it back
        // to setCharPosition.
        return new Vector2(character.getX(), character.getY());
    }

    @Override
    public void setCharPosition(Actor character, Vector2 pos) {
        character.setX(pos.x);
        character.setY(pos.y);
    }
}
