/* Stand-in for the Overlap2D runtime (not served here): an action's state; logicClassName names the ActionLogic that runs it. */
package com.uwsoft.editor.renderer.systems.action.data;

public class ActionData {
    public String logicClassName;
    public float duration;
    public float passed;

    /** Sets the action back to its start, for forever. */
    public void restart() {
        passed = 0;
    }
}
