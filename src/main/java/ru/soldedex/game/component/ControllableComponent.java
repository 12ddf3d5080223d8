/*
 * Per-entity flags for movement and stopping; reInitControlState resets all four to false.
 */
package ru.soldedex.game.component;

import com.badlogic.ashley.core.Component;

public class ControllableComponent implements Component {
    public boolean moveLeft;
    public boolean moveRight;
    public boolean moveUp;
    public boolean stop;

    public void reInitControlState() {
        moveLeft = false;
        moveUp = false;
        moveRight = false;
        stop = false;
    }
}
