/* Stand-in for the Overlap2D runtime (not served here): an item's name, tags, custom variables and visibility. */
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;

import java.util.HashSet;
import java.util.Set;

public class MainItemComponent implements Component {
    public String itemIdentifier = "";
    public Set<String> tags = new HashSet<>();
    public String customVars = "";
    public boolean visible = true;
}
