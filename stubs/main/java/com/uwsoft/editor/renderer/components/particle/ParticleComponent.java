/* Stand-in for the Overlap2D runtime (not served here): a particle effect; ParticleSystem keeps the clock of a running one, nothing draws it. */
package com.uwsoft.editor.renderer.components.particle;

import com.badlogic.ashley.core.Component;

public class ParticleComponent implements Component {
    public String particleName = "";
    public boolean running;
    public float time;

    public void startEffect() {
        running = true;
        time = 0;
    }

    public void stopEffect() {
        running = false;
    }
}
