/* Stand-in for the Overlap2D runtime (not served here): the state of sequence (its parts run in turn) and forever (one part, again and again). */
package com.uwsoft.editor.renderer.systems.action.data;

public class ParentData extends ActionData {
    public ActionData[] actions;
    public int index;

    @Override
    public void restart() {
        index = 0;
        for (ActionData action : actions) action.restart();
    }
}
