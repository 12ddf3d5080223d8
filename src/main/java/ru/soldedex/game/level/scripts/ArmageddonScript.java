/*
 * Drops meteors at random intervals, and once a mode-dependent count is passed it drops a falling
 * flag and a final row of meteors. It builds every falling object from a library item through the
 * app's SceneLoader and moves it down with a move action stored in a KinematicBody. After the
 * finale it empties the level's script array, which removes this script from it.
 */
package ru.soldedex.game.level.scripts;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.MathUtils;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.systems.action.Actions;

import ru.soldedex.game.SadButDed;
import ru.soldedex.game.component.KinematicBody;
import ru.soldedex.game.component.StaticBody;
import ru.soldedex.game.level.Level;
import ru.soldedex.game.utils.Mappers;

public class ArmageddonScript implements LevelScript {

    /**
     * Seconds to wait before the next meteor. It starts at 1.5 and after each spawn is redrawn
     * from 0.5 to 3.
     */
    private float delay = 1.5f;
    private float time = 0f;
    private int meteorCount = 0;
    /**
     * Default for modes other than NORMAL and HARD; the constructor raises it to 20 or 25 for
     * those two.
     */
    private int meteorLimit = 15;

    private final SadButDed app;

    public ArmageddonScript(SadButDed app) {
        this.app = app;
        if (Level.GameMode.NORMAL == app.level.mode.mode()) {
            meteorLimit = 20;
        }
        if (Level.GameMode.HARD == app.level.mode.mode()) {
            meteorLimit = 25;
        }
    }

    @Override
    public void act(float delta) {
        // time goes back to 0 after a spawn instead of subtracting delay, so any overshoot in the
        // frame is lost.
        time += delta;
        if (time >= delay) {
            createMeteor();
            meteorCount++;
            time = 0;
            delay = MathUtils.random(0.5f, 3f);
            // Since the count is checked after it increments, the finale comes with meteor limit
            // plus one: with the limit at 15, the 16th meteor triggers it.
            if (meteorCount > meteorLimit) {
                createFallingFlag();
                createLastPartOfMeteors();
                // Swaps in an empty array so the finale does not run again through the level's
                // scripts.
                app.level.levelScripts = new LevelScript[]{ };
            }
        }
    }

    private void createMeteor() {
        CompositeItemVO compositeItemVO = app.levelLoader.sl.loadVoFromLibrary("meteor");
        compositeItemVO.zIndex = 1000;
        Entity entity = app.levelLoader.sl.getEntityFactory().createEntity(app.levelLoader.sl.getRoot(), compositeItemVO);
        app.levelLoader.sl.entityFactory.initAllChildren(app.levelLoader.sl.getEngine(), entity, compositeItemVO.composite);
        entity.add(new KinematicBody());
        TransformComponent transformComponent = Mappers.TRANSFORM.get(entity);
        // Starts somewhere from x 32 to 288 at y 220, then falls 290 units to end at y -70. The
        // fall lasts a whole number of seconds from 3 to 10.
        transformComponent.x = MathUtils.random(32f, 288f);
        transformComponent.y = 220f;
        app.levelLoader.sl.getEngine().addEntity(entity);
        // The KinematicBody is fetched again through the mapper once the entity has been added to
        // the engine, and its move action is set there.
        Mappers.KINEMATIC_BODY.get(entity).action = Actions.moveBy(0, -290f, MathUtils.random(3, 10));
    }

    private void createFallingFlag() {
        CompositeItemVO compositeItemVO = app.levelLoader.sl.loadVoFromLibrary("win");
        // Set below the meteors' zIndex of 1000.
        compositeItemVO.zIndex = 500;
        Entity entity = app.levelLoader.sl.getEntityFactory().createEntity(app.levelLoader.sl.getRoot(), compositeItemVO);
        app.levelLoader.sl.entityFactory.initAllChildren(app.levelLoader.sl.getEngine(), entity, compositeItemVO.composite);
        TransformComponent transformComponent = Mappers.TRANSFORM.get(entity);
        transformComponent.x = MathUtils.random(32f, 266f);
        transformComponent.y = 220f;
        // The StaticBody is removed and a KinematicBody added, so the library item moves like a
        // meteor: 290 units down over a fixed 5 seconds.
        entity.remove(StaticBody.class);
        KinematicBody kinematicBody = new KinematicBody();
        kinematicBody.action = Actions.moveBy(0, -290f, 5f);
        entity.add(kinematicBody);
        app.levelLoader.sl.getEngine().addEntity(entity);
    }

    private void createLastPartOfMeteors() {
        // Fourteen meteors, spaced 24 apart, at x = 0, 24, ... 312, each falling like those before.
        for (int i = 0; i <= 13; i++) {
            CompositeItemVO compositeItemVO = app.levelLoader.sl.loadVoFromLibrary("meteor");
            compositeItemVO.zIndex = 1000;
            Entity entity = app.levelLoader.sl.getEntityFactory().createEntity(app.levelLoader.sl.getRoot(), compositeItemVO);
            app.levelLoader.sl.entityFactory.initAllChildren(app.levelLoader.sl.getEngine(), entity, compositeItemVO.composite);
            entity.add(new KinematicBody());
            TransformComponent transformComponent = Mappers.TRANSFORM.get(entity);
            transformComponent.x = i * 24;
            transformComponent.y = 220f;
            app.levelLoader.sl.getEngine().addEntity(entity);
            Mappers.KINEMATIC_BODY.get(entity).action = Actions.moveBy(0, -290f, MathUtils.random(3, 10));
        }
    }

}
