/* Stand-in for the Overlap2D runtime (not served here): the actions running on an entity. */
package com.uwsoft.editor.renderer.systems.action;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Array;
import com.uwsoft.editor.renderer.systems.action.data.ActionData;

public class ActionComponent implements Component {
    public Array<ActionData> dataArray = new Array<>();
}
