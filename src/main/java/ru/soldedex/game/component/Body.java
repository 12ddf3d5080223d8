/*
 * Base physics component: a body type, NO_MATTER by default, plus editor custom variables.
 */
package ru.soldedex.game.component;

import com.badlogic.ashley.core.Component;
import com.uwsoft.editor.renderer.utils.CustomVariables;

import ru.soldedex.game.utils.BodyType;

public class Body implements Component {
    public BodyType bodyType = BodyType.NO_MATTER;
    public CustomVariables vars;
}
