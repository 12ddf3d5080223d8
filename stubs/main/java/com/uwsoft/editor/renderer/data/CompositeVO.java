/* Stand-in for the Overlap2D runtime (not served here): the children and layers of a composite. */
package com.uwsoft.editor.renderer.data;

import java.util.ArrayList;

public class CompositeVO {
    public ArrayList<SimpleImageVO> sImages = new ArrayList<>();
    public ArrayList<LabelVO> sLabels = new ArrayList<>();
    public ArrayList<CompositeItemVO> sComposites = new ArrayList<>();
    public ArrayList<SpriteAnimationVO> sSpriteAnimations = new ArrayList<>();
    public ArrayList<ParticleEffectVO> sParticleEffects = new ArrayList<>();
    public ArrayList<LayerItemVO> layers = new ArrayList<>();

    public static class LayerItemVO {
        public String layerName = "";
        public boolean isVisible = true;
    }
}
