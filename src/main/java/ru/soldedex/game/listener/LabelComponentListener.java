/*
 * Post-processes label entities as they join the engine. It parses the label's custom variables
 * and can replace its text with a localized string from the loader's bundle. When the function
 * variable names a known text animation, it rebuilds the label as a composite made of one
 * single-character label per letter. It then attaches the animation function component to that
 * composite and swaps it into the engine in place of the original. entityRemoved does nothing.
 */
package ru.soldedex.game.listener;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.gdx.utils.Align;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.ParentNodeComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.LabelVO;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;
import com.uwsoft.editor.renderer.utils.CustomVariables;

import ru.soldedex.game.component.AnimatedTextFunctionComponent;
import ru.soldedex.game.level.GameLevelLoader;
import ru.soldedex.game.ui.font.functions.PairMoveTextFunction;
import ru.soldedex.game.ui.font.functions.ShakeTextFunction;
import ru.soldedex.game.ui.font.functions.TextAnimationFunction;
import ru.soldedex.game.ui.font.functions.WaveTextFunction;

public class LabelComponentListener implements EntityListener {
    public static final String BUNDLE_KEY_PARAM_NAME = "bundle_key";
    public static final String FUNCTION_PARAM_NAME = "function";

    /**
     * Provides the localization bundle plus the scene loader whose library, entity factory and
     * engine build the replacement entity.
     */
    public GameLevelLoader loader;

    public LabelComponentListener(GameLevelLoader loader) {
        this.loader = loader;
    }

    @Override
    public void entityAdded(Entity entity) {
        MainItemComponent mainItem = ComponentRetriever.get(entity, MainItemComponent.class);
        CustomVariables customVariables = new CustomVariables();
        customVariables.loadFromString(mainItem.customVars);
        ParentNodeComponent parentNode = ComponentRetriever.get(entity, ParentNodeComponent.class);

        // The text is substituted before the animation branch, so any later snapshot of the label
        // is taken after the change.
        String bundleKey = customVariables.getStringVariable(BUNDLE_KEY_PARAM_NAME);
        if(bundleKey != null) {
            ComponentRetriever.get(entity, LabelComponent.class).setText(loader.bundle.get(bundleKey));
        }

        String function = customVariables.getStringVariable(FUNCTION_PARAM_NAME);
        TextAnimationFunction<Entity> animationFunction = getFunction(function);
        // A missing or unrecognised function name yields null and leaves the label entity
        // unchanged.
        if(animationFunction != null) {
            LabelVO labelVO = new LabelVO();
            labelVO.loadFromEntity(entity);
            // The composite starts from the "animText" library item and takes the original label's
            // identifier, position, size and origin, so the replacement occupies the same spot.
            CompositeItemVO compositeItemVO = new CompositeItemVO(loader.sl.loadVoFromLibrary("animText"));
            compositeItemVO.itemIdentifier = labelVO.itemIdentifier;
            compositeItemVO.x = labelVO.x;
            compositeItemVO.y = labelVO.y;
            compositeItemVO.width = labelVO.width;
            compositeItemVO.height = labelVO.height;
            compositeItemVO.originX = labelVO.originX;
            compositeItemVO.originY = labelVO.originY;

            // one label per character, laid out left to right
            float position = 0.0F;
            for(char c : labelVO.text.toCharArray()) {
                LabelVO letterLabelVO = new LabelVO();
                letterLabelVO.text = Character.toString(c);
                letterLabelVO.align = Align.center;
                letterLabelVO.style = labelVO.style;
                letterLabelVO.size = labelVO.size;
                // Spaces get a quarter of the font size in width and half in height, and other
                // characters get half width and full height. E.g. with size 32 and text "A B": A
                // sits at x=0 with width 16, the space at x=18 with width 8, and B at x=28.
                letterLabelVO.width = Character.isSpaceChar(c) ? labelVO.size / 4.0F : labelVO.size / 2.0F;
                letterLabelVO.height = Character.isSpaceChar(c) ? labelVO.size / 2.0F : labelVO.size;
                letterLabelVO.tint = labelVO.tint;
                letterLabelVO.x = position;

                compositeItemVO.composite.sLabels.add(letterLabelVO);
                // Adds two units of gap between adjacent letters.
                position += 2 + letterLabelVO.width;
            }

            Entity text = loader.sl.entityFactory.createEntity(parentNode.parentEntity, compositeItemVO);
            // Creates a child entity for each per-letter label inside the new composite.
            loader.sl.entityFactory.initAllChildren(loader.sl.getEngine(), text, compositeItemVO.composite);

            AnimatedTextFunctionComponent textFunctionComponent = new AnimatedTextFunctionComponent();
            textFunctionComponent.function = animationFunction;

            text.add(textFunctionComponent);

            // The original label is removed and the composite added, so only the animated version
            // remains in the scene.
            loader.sl.getEngine().removeEntity(entity);
            loader.sl.getEngine().addEntity(text);
        }
    }

    private TextAnimationFunction<Entity> getFunction(String function) {
        TextAnimationFunction<Entity> textFunction = null;
        if(function == null) {
            return null;
        }
        // Each recognised name returns a new animation instance; any other string matches no case
        // and returns null.
        switch (function) {
            case "move":
                textFunction = new PairMoveTextFunction<>();
                break;
            case "shake":
                textFunction = new ShakeTextFunction<>();
                break;
            case "wave":
                textFunction = new WaveTextFunction<>();
                break;
        }
        return textFunction;
    }

    @Override
    public void entityRemoved(Entity entity) {
    }

}
