/* Stand-in for the Overlap2D runtime (not served here): makes an entity for each item, linked under its parent. */
package com.uwsoft.editor.renderer.factory;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.NodeComponent;
import com.uwsoft.editor.renderer.components.ParentNodeComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.components.particle.ParticleComponent;
import com.uwsoft.editor.renderer.components.sprite.SpriteAnimationComponent;
import com.uwsoft.editor.renderer.components.sprite.SpriteAnimationStateComponent;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.CompositeVO;
import com.uwsoft.editor.renderer.data.LabelVO;
import com.uwsoft.editor.renderer.data.MainItemVO;
import com.uwsoft.editor.renderer.data.ParticleEffectVO;
import com.uwsoft.editor.renderer.data.SimpleImageVO;
import com.uwsoft.editor.renderer.data.SpriteAnimationVO;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;

import java.util.Arrays;

public class EntityFactory {
    private final IResourceRetriever rm;

    public EntityFactory(IResourceRetriever rm) {
        this.rm = rm;
    }

    public Entity createEntity(Entity parent, CompositeItemVO vo) {
        Entity entity = createItem(parent, vo, vo.width, vo.height);
        entity.add(new NodeComponent());
        return entity;
    }

    public Entity createEntity(Entity parent, ParticleEffectVO vo) {
        Entity entity = createItem(parent, vo, 0, 0);
        ParticleComponent particle = new ParticleComponent();
        particle.particleName = vo.particleName;
        if (vo.active) particle.startEffect();
        entity.add(particle);
        return entity;
    }

    public Entity createEntity(Entity parent, LabelVO vo) {
        Entity entity = createItem(parent, vo, vo.width, vo.height);
        LabelComponent label = new LabelComponent();
        label.text = vo.text;
        label.style = vo.style;
        label.size = vo.size;
        label.align = vo.align;
        label.tint = vo.tint;
        entity.add(label);
        return entity;
    }

    public Entity createEntity(Entity parent, SimpleImageVO vo) {
        TextureAtlas.TextureAtlasData.Region region = rm.getRegion(vo.imageName);
        return region == null ? createItem(parent, vo, 0, 0) : createItem(parent, vo, region.width, region.height);
    }

    public Entity createEntity(Entity parent, SpriteAnimationVO vo) {
        Entity entity = createItem(parent, vo, 0, 0);
        SpriteAnimationComponent animation = new SpriteAnimationComponent();
        animation.animationName = vo.animationName;
        animation.fps = vo.fps;
        animation.playMode = vo.playMode;
        animation.frameRangeMap = vo.frameRangeMap;
        animation.currentAnimation = vo.currentAnimation;
        SpriteAnimationStateComponent state = new SpriteAnimationStateComponent();
        state.set(animation);
        entity.add(animation);
        entity.add(state);
        return entity;
    }

    /** Makes the children of the composite under the entity and adds them to the engine, recursively. */
    public void initAllChildren(Engine engine, Entity entity, CompositeVO vo) {
        for (SimpleImageVO item : vo.sImages) engine.addEntity(createEntity(entity, item));
        for (LabelVO item : vo.sLabels) engine.addEntity(createEntity(entity, item));
        for (SpriteAnimationVO item : vo.sSpriteAnimations) engine.addEntity(createEntity(entity, item));
        for (ParticleEffectVO item : vo.sParticleEffects) engine.addEntity(createEntity(entity, item));
        for (CompositeItemVO item : vo.sComposites) {
            Entity child = createEntity(entity, item);
            initAllChildren(engine, child, item.composite);
            engine.addEntity(child);
        }
    }

    /**
     * An item's zIndex and layerName, and its tint except on labels, go into no component here,
     * unlike the Overlap2D runtime, which keeps them on each entity in z-index and tint
     * components.
     */
    private Entity createItem(Entity parent, MainItemVO vo, float width, float height) {
        Entity entity = new Entity();
        MainItemComponent main = new MainItemComponent();
        main.itemIdentifier = vo.itemIdentifier;
        main.customVars = vo.customVars;
        main.tags.addAll(Arrays.asList(vo.tags));
        entity.add(main);
        TransformComponent transform = new TransformComponent();
        transform.x = vo.x;
        transform.y = vo.y;
        transform.scaleX = vo.scaleX;
        transform.scaleY = vo.scaleY;
        transform.originX = vo.originX;
        transform.originY = vo.originY;
        transform.rotation = vo.rotation;
        entity.add(transform);
        DimensionsComponent dimensions = new DimensionsComponent();
        dimensions.width = width;
        dimensions.height = height;
        entity.add(dimensions);
        ParentNodeComponent parentNode = new ParentNodeComponent();
        parentNode.parentEntity = parent;
        entity.add(parentNode);
        if (parent != null) ComponentRetriever.get(parent, NodeComponent.class).children.add(entity);
        return entity;
    }
}
