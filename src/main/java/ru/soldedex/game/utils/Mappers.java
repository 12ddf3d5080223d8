/*
 * Holds one shared Ashley ComponentMapper per component type the game uses, so systems can fetch
 * an entity's components by a precomputed index instead of by class lookup. Each mapper is created
 * once when the class loads and is reused everywhere.
 */
package ru.soldedex.game.utils;

import com.badlogic.ashley.core.ComponentMapper;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.components.particle.ParticleComponent;
import com.uwsoft.editor.renderer.components.sprite.SpriteAnimationComponent;
import com.uwsoft.editor.renderer.components.sprite.SpriteAnimationStateComponent;

import ru.soldedex.game.component.AnimatedTextFunctionComponent;
import ru.soldedex.game.component.ControllableComponent;
import ru.soldedex.game.component.DynamicBody;
import ru.soldedex.game.component.KinematicBody;
import ru.soldedex.game.component.ShowableComponent;
import ru.soldedex.game.component.StaticBody;

/**
 * This class has only static fields. Callers use mapper.get(entity), which returns null when the
 * entity lacks that component, so check the result before using it.
 */
public class Mappers {

    public final static ComponentMapper<TransformComponent> TRANSFORM = ComponentMapper.getFor(TransformComponent.class);
    public final static ComponentMapper<DimensionsComponent> DIMENSION = ComponentMapper.getFor(DimensionsComponent.class);
    public final static ComponentMapper<ControllableComponent> CONTROL = ComponentMapper.getFor(ControllableComponent.class);
    /**
     * There are three separate body mappers, one per body component class. An entity is found only
     * through the mapper for the component it actually holds.
     */
    public final static ComponentMapper<DynamicBody> DYNAMIC_BODY = ComponentMapper.getFor(DynamicBody.class);
    public final static ComponentMapper<StaticBody> STATIC_BODY = ComponentMapper.getFor(StaticBody.class);
    public final static ComponentMapper<KinematicBody> KINEMATIC_BODY = ComponentMapper.getFor(KinematicBody.class);
    public final static ComponentMapper<ShowableComponent> SHOWABLE = ComponentMapper.getFor(ShowableComponent.class);
    /**
     * The animation mappers use the editor runtime's components, while the last mapper uses the
     * game's own text component.
     */
    public final static ComponentMapper<SpriteAnimationComponent> ANIMATION = ComponentMapper.getFor(SpriteAnimationComponent.class);
    public final static ComponentMapper<SpriteAnimationStateComponent> ANIMATION_STATE = ComponentMapper.getFor(SpriteAnimationStateComponent.class);
    public final static ComponentMapper<ParticleComponent> PARTICLE = ComponentMapper.getFor(ParticleComponent.class);
    public final static ComponentMapper<AnimatedTextFunctionComponent> ANIMATED_TEXT_FUNCTION = ComponentMapper.getFor(AnimatedTextFunctionComponent.class);
}
