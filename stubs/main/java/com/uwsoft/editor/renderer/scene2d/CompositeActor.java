/* Stand-in for the Overlap2D runtime (not served here): a scene2d group of a composite item's size, with an actor per child item. */
package com.uwsoft.editor.renderer.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.CompositeVO;
import com.uwsoft.editor.renderer.data.LabelVO;
import com.uwsoft.editor.renderer.data.MainItemVO;
import com.uwsoft.editor.renderer.data.SimpleImageVO;
import com.uwsoft.editor.renderer.data.SpriteAnimationVO;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;

public class CompositeActor extends Group {
    private final ObjectMap<String, Actor> items = new ObjectMap<>();
    private final ObjectMap<String, Array<Actor>> layers = new ObjectMap<>();

    public CompositeActor(CompositeItemVO vo, IResourceRetriever ir) {
        setSize(vo.width, vo.height);
        CompositeVO composite = vo.composite;
        for (SimpleImageVO item : composite.sImages) {
            // Each image becomes an empty Actor sized to its atlas region, so nothing is drawn,
            // unlike the runtime's CompositeActor, which adds a scene2d Image of the texture
            // region.
            Actor image = new Actor();
            TextureAtlas.TextureAtlasData.Region region = ir.getRegion(item.imageName);
            if (region != null) image.setSize(region.width, region.height);
            addItem(image, item);
        }
        for (LabelVO item : composite.sLabels) {
            Label label = new Label(item.text, new Label.LabelStyle(ir.getBitmapFont(item.style, item.size), Color.WHITE));
            label.setSize(item.width, item.height);
            label.setAlignment(item.align);
            addItem(label, item);
        }
        for (SpriteAnimationVO item : composite.sSpriteAnimations) addItem(new AnimationImage(item), item);
        for (CompositeItemVO item : composite.sComposites) addItem(new CompositeActor(item, ir), item);
        for (CompositeVO.LayerItemVO layer : composite.layers) setLayerVisibility(layer.layerName, layer.isVisible);
    }

    private void addItem(Actor actor, MainItemVO vo) {
        actor.setPosition(vo.x, vo.y);
        actor.setName(vo.itemIdentifier);
        if (vo.tint != null) actor.setColor(vo.tint[0], vo.tint[1], vo.tint[2], vo.tint[3]);
        items.put(vo.itemIdentifier, actor);
        if (!layers.containsKey(vo.layerName)) layers.put(vo.layerName, new Array<>());
        layers.get(vo.layerName).add(actor);
        addActor(actor);
    }

    /** The child actor of the item with that identifier, or null. */
    public Actor getItem(String identifier) {
        return items.get(identifier);
    }

    public void setLayerVisibility(String layerName, boolean visible) {
        for (Actor actor : layers.get(layerName, new Array<>())) actor.setVisible(visible);
    }
}
