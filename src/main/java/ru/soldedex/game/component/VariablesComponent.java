/*
 * Holds an entity's editor custom variables; the constructor creates an empty set, so the field
 * starts non-null.
 */
package ru.soldedex.game.component;

import com.badlogic.ashley.core.Component;
import com.uwsoft.editor.renderer.utils.CustomVariables;

public class VariablesComponent implements Component {
    public CustomVariables variables;

    public VariablesComponent() {
        variables = new CustomVariables();
    }
}
