/* Stand-in for the Overlap2D runtime (not served here): a particle effect item. */
package com.uwsoft.editor.renderer.data;

public class ParticleEffectVO extends MainItemVO {
    public String particleName = "";
    public boolean active;
}
