/* Stand-in for the Overlap2D runtime (not served here): keeps the clock of running particle effects; it draws nothing. */
package com.uwsoft.editor.renderer.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.uwsoft.editor.renderer.components.particle.ParticleComponent;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;

public class ParticleSystem extends IteratingSystem {
    public ParticleSystem() {
        super(Family.all(ParticleComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        ParticleComponent particle = ComponentRetriever.get(entity, ParticleComponent.class);
        if (particle.running) particle.time += deltaTime;
    }
}
