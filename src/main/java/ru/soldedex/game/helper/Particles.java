/*
 * Starts, stops and spawns particle effects in a scene. The start and stop overloads each narrow
 * from a wrapper plus child names, to each child's entity, to its ParticleComponent read through
 * Mappers; every layer only resolves and delegates. createEffect builds a new active effect
 * description at a given position, has the scene loader's entity factory create it under the scene
 * root, and adds the entity to the engine.
 */
package ru.soldedex.game.helper;

import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.components.particle.ParticleComponent;
import com.uwsoft.editor.renderer.data.ParticleEffectVO;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import java.util.Objects;

import ru.soldedex.game.utils.Mappers;

public final class Particles {

    private static Particles instance;

    public static Particles getInstance() {
        if (Objects.isNull(instance)) {
            instance = new Particles();
        }
        return instance;
    }

    /**
     * Names are handled in the order given; calling with no names does nothing.
     */
    public void startEffects(ItemWrapper parent, String... names) {
        for (String name : names) {
            startEffect(name, parent);
        }
    }

    public void startEffect(String name, ItemWrapper parent) {
        // The name must match a child item inside parent, since the entity is looked up by it.
        startEffect(parent.getChild(name).getEntity());
    }

    public void startEffect(Entity entity) {
        startEffect(Mappers.PARTICLE.get(entity));
    }

    public void startEffect(ParticleComponent particleComponent) {
        particleComponent.startEffect();
    }

    public void stopEffects(ItemWrapper parent, String... names) {
        for (String name : names) {
            stopEffect(name, parent);
        }
    }

    public void stopEffect(String name, ItemWrapper parent) {
        stopEffect(parent.getChild(name).getEntity());
    }

    public void stopEffect(Entity entity) {
        stopEffect(Mappers.PARTICLE.get(entity));
    }

    public void stopEffect(ParticleComponent particleComponent) {
        particleComponent.stopEffect();
    }

    public void createEffect(SceneLoader sceneLoader, String effectName, float x, float y) {
        ParticleEffectVO vo = new ParticleEffectVO();
        vo.particleName = effectName;
        vo.x = x;
        vo.y = y;
        vo.active = true;
        // The entity is created under the root item and then added to the engine, because Ashley
        // systems only process entities registered with the engine.
        Entity entity = sceneLoader.getEntityFactory().createEntity(sceneLoader.getRoot(), vo);
        sceneLoader.getEngine().addEntity(entity);
    }
}
