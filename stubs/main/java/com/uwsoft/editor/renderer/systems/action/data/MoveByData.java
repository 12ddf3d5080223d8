/* Stand-in for the Overlap2D runtime (not served here): the state of moveBy. */
package com.uwsoft.editor.renderer.systems.action.data;

public class MoveByData extends ActionData {
    public float x, y;
}
