/*
 * Tweens the target actor's y from wherever it is when the action begins to a set end value.
 */
package ru.soldedex.game.ui;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class MoveYAction extends TemporalAction {
    private float startY, endY;

    protected void begin() {
        startY = target.getY();
    }

    protected void update(float percent) {
        float y;
        // Using the exact endpoints at 0 and 1 avoids rounding drift at the start and the finish.
        if (percent == 0) y = startY;
        else if (percent == 1) y = endY;
        else y = startY + (endY - startY) * percent;
        target.setY(y);
    }

    public float getY() {
        return endY;
    }

    public void setY(float y) {
        endY = y;
    }

}
