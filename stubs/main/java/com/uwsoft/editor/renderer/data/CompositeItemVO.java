/* Stand-in for the Overlap2D runtime (not served here): a composite item of the export. */
package com.uwsoft.editor.renderer.data;

import com.badlogic.gdx.utils.Json;

public class CompositeItemVO extends MainItemVO {
    public float width, height;
    public CompositeVO composite = new CompositeVO();

    public CompositeItemVO() {
    }

    /** Copies the item and, deeply, its composite. */
    public CompositeItemVO(CompositeItemVO vo) {
        Json json = new Json();
        json.setIgnoreUnknownFields(true);
        json.readFields(this, new com.badlogic.gdx.utils.JsonReader().parse(json.toJson(vo)));
    }
}
