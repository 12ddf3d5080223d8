/* Stand-in for the Overlap2D runtime (not served here): the export's project.dt, its scenes, its atlas data and the fonts made from freetypefonts/. */
package com.uwsoft.editor.renderer.resources;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;
import com.uwsoft.editor.renderer.data.ProjectInfoVO;
import com.uwsoft.editor.renderer.data.SceneVO;

public class ResourceManager implements IResourceRetriever, Disposable {
    private final FileHandle root;
    private final Json json = new Json();
    private final ObjectMap<String, BitmapFont> fonts = new ObjectMap<>();
    private final ObjectMap<String, TextureAtlas.TextureAtlasData.Region> regions = new ObjectMap<>();
    public final ProjectInfoVO projectVO;

    public ResourceManager(FileHandle projectFile) {
        root = projectFile.parent();
        json.setIgnoreUnknownFields(true);
        projectVO = json.fromJson(ProjectInfoVO.class, projectFile);
        // Only the atlas description is parsed here, and no page textures are loaded, unlike the
        // runtime, which loads the pack as a TextureAtlas with its textures.
        FileHandle atlas = root.child("orig/pack.atlas");
        if (atlas.exists()) {
            for (TextureAtlas.TextureAtlasData.Region region : new TextureAtlas.TextureAtlasData(atlas, atlas.parent(), false).getRegions()) {
                regions.put(region.name, region);
            }
        }
    }

    public SceneVO getSceneVO(String name) {
        return json.fromJson(SceneVO.class, root.child("scenes/" + name + ".dt"));
    }

    @Override
    public TextureAtlas.TextureAtlasData.Region getRegion(String name) {
        return regions.get(name);
    }

    /** freetypefonts/NAME.ttf at that size, made once. */
    @Override
    public BitmapFont getBitmapFont(String name, int size) {
        String key = name + "_" + size;
        if (!fonts.containsKey(key)) {
            FreeTypeFontGenerator generator = new FreeTypeFontGenerator(root.child("freetypefonts/" + name + ".ttf"));
            FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            parameter.size = size;
            fonts.put(key, generator.generateFont(parameter));
            generator.dispose();
        }
        return fonts.get(key);
    }

    @Override
    public void dispose() {
        for (BitmapFont font : fonts.values()) font.dispose();
        fonts.clear();
    }
}
