/* Stand-in for the Overlap2D runtime (not served here): what items are built from. */
package com.uwsoft.editor.renderer.resources;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public interface IResourceRetriever {
    BitmapFont getBitmapFont(String name, int size);

    /** The region of the export's orig/pack.atlas with that name, or null. */
    TextureAtlas.TextureAtlasData.Region getRegion(String name);
}
