/* Stand-in for the Overlap2D runtime (not served here): project.dt, the export's library and scene list. */
package com.uwsoft.editor.renderer.data;

import java.util.HashMap;

public class ProjectInfoVO {
    public HashMap<String, CompositeItemVO> libraryItems = new HashMap<>();
}
