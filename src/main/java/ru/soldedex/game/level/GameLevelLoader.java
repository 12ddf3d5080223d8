/*
 * Sets up the game's scenes on top of a generic level loader. It queues and initializes the
 * splash, sound and music assets, registers entity listeners and component mappers, turns tagged
 * scene items into body components, and registers the movement, camera and text systems. Each
 * level load resets the player's control state and rebuilds a quadtree of static bodies sized to
 * the level's screen grid. It also scatters star particles and drifting clouds, resets the camera
 * and applies the "upsidedown" and "shadow" scene tweaks. The player field is assigned in
 * initComponents and read in loadLevel, so it must be non-null by then.
 */
package ru.soldedex.game.level;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.ScriptComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.components.additional.ButtonComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.scripts.IScript;
import com.uwsoft.editor.renderer.systems.action.Actions;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import java.util.Random;

import ru.soldedex.game.SadButDed;
import ru.soldedex.game.component.ControllableComponent;
import ru.soldedex.game.component.DynamicBody;
import ru.soldedex.game.component.KinematicBody;
import ru.soldedex.game.component.StaticBody;
import ru.soldedex.game.grid.QuadtreeGrid;
import ru.soldedex.game.helper.Musics;
import ru.soldedex.game.helper.Particles;
import ru.soldedex.game.helper.Sounds;
import ru.soldedex.game.level.scripts.ShadowScript;
import ru.soldedex.game.listener.DynamicBodyListener;
import ru.soldedex.game.listener.KinematicBodyListener;
import ru.soldedex.game.listener.LabelComponentListener;
import ru.soldedex.game.listener.StaticBodyListener;
import ru.soldedex.game.system.AccelerationSystem;
import ru.soldedex.game.system.AnimatedTextSystem;
import ru.soldedex.game.system.CameraSystem;
import ru.soldedex.game.system.ControlSystem;
import ru.soldedex.game.system.KinematicBodySystem;
import ru.soldedex.game.system.PostMovementSystem;
import ru.soldedex.game.system.UpdateMovementXSystem;
import ru.soldedex.game.system.UpdateMovementYSystem;
import ru.soldedex.game.utils.Mappers;

public class GameLevelLoader extends LevelLoader {

    /**
     * Equals the number of LevelInfo constants.
     */
    public static final Integer MAX_LEVEL = LevelInfo.values().length;
    private static final String[] CLOUD_TYPES = {"smallCloud", "mediumCloud", "bigCloud"};

    /**
     * Covers only a single screen at first; initializeGrid replaces it with a grid sized to the
     * level on every load.
     */
    public QuadtreeGrid grid = new QuadtreeGrid(0, new Rectangle(0, 0, SadButDed.V_WIDTH, SadButDed.V_HEIGHT));
    public Entity player;

    public GameLevelLoader(Viewport vp) {
        super(vp);
    }

    @Override
    public void loadResources() {
        // The base class queues its assets first; the game's splash texture, sounds and music are
        // added to the same asset manager.
        super.loadResources();
        assetManager.load("img/splash.png", Texture.class);
        Sounds.getInstance().loadSound(assetManager);
        Musics.getInstance().loadMusic(assetManager);
    }

    @Override
    public void initResources() {
        super.initResources();
        // Sounds and music are initialized from the manager, so loadResources must have queued
        // them and the manager must have finished loading.
        Sounds.getInstance().initSound(assetManager);
        Musics.getInstance().initMusic(assetManager);
        // Each listener is keyed by an Ashley family, so it fires for entities carrying that
        // component as they enter or leave the engine.
        sl.getEngine().addEntityListener(Family.all(DynamicBody.class).get(), new DynamicBodyListener());
        sl.getEngine().addEntityListener(Family.all(StaticBody.class).get(), new StaticBodyListener());
        sl.getEngine().addEntityListener(Family.all(KinematicBody.class).get(), new KinematicBodyListener());
        sl.getEngine().addEntityListener(Family.all(LabelComponent.class).get(), new LabelComponentListener(this));
        initMappers();
    }

    @Override
    public void loadLevel(Level level) {
        super.loadLevel(level);
        // Needs player to be set already (it is assigned in initComponents); a null entity here
        // fails the mapper lookup.
        Mappers.CONTROL.get(player).reInitControlState();

        // Grid, stars and clouds all scale with the level's screen counts, e.g. a 2x1 level gets a
        // grid 2*V_WIDTH wide and V_HEIGHT tall.
        initializeGrid(level.screenCount.x, level.screenCount.y);
        initializeStars(level.screenCount.x, level.screenCount.y);
        initializeClouds(level.screenCount.x, level.screenCount.y);

        // Direction and up are reset on every load, so a rotation left over from an "upsidedown"
        // level does not carry into the next one.
        vp.getCamera().direction.set(0, 0, -1);
        vp.getCamera().up.set(0, 1, 0);
        if ("upsidedown".equals(level.sceneName)) {
            // A half turn about X followed by a half turn about Y equals a half turn about Z.
            // Direction stays (0,0,-1) and up becomes (0,-1,0), so the view is flipped upside down
            // and mirrored left to right.
            vp.getCamera().rotate(180, 1, 0, 0);
            vp.getCamera().rotate(180, 0, 1, 0);
        }

        if ("shadow".equals(level.sceneName)) {
            ItemWrapper shadowWrapper = root.getChild("shadow");
            // The shadow is given both a ShadowScript bound to the current player entity and a
            // ControllableComponent, like the player.
            shadowWrapper.addScript(new ShadowScript(player));
            shadowWrapper.getEntity().add(new ControllableComponent());
            ItemWrapper spriteWrapper = shadowWrapper.getChild("sprite");
            TransformComponent transform = spriteWrapper.getComponent(TransformComponent.class);
            DimensionsComponent dimension = spriteWrapper.getComponent(DimensionsComponent.class);
            // Centres the rotation and scale pivot on the sprite, e.g. a 32x48 sprite gets origin
            // (16,24).
            transform.originX = dimension.width / 2;
            transform.originY = dimension.height / 2;
        }
    }

    @Override
    void initComponents() {
        // Items tagged in the scene get the matching body component, which the body listeners
        // registered in initResources then react to.
        sl.addComponentsByTagName("d_body", DynamicBody.class);
        sl.addComponentsByTagName("s_body", StaticBody.class);
        sl.addComponentsByTagName("k_body", KinematicBody.class);

        ItemWrapper playerWrapper = root.getChild("player");
        player = playerWrapper.getEntity();
        // Only this entity and the shadow in the "shadow" scene get a ControllableComponent.
        player.add(new ControllableComponent());
        Actions.addAction(playerWrapper.getEntity(), Actions.delay(0.01F));

        ItemWrapper spriteWrapper = playerWrapper.getChild("sprite");
        TransformComponent transform = spriteWrapper.getComponent(TransformComponent.class);
        DimensionsComponent dimension = spriteWrapper.getComponent(DimensionsComponent.class);
        transform.originX = dimension.width / 2;
        transform.originY = dimension.height / 2;
    }

    /**
     * Unless the systems set their own priorities, Ashley updates them in insertion order:
     * control, acceleration, kinematic bodies, then Y movement before X, then post-movement and
     * camera.
     */
    public void initSystems(Level level) {
        Engine e = sl.getEngine();
        e.addSystem(new ControlSystem(level));
        e.addSystem(new AccelerationSystem());
        e.addSystem(new KinematicBodySystem(this));
        e.addSystem(new UpdateMovementYSystem(this, level));
        e.addSystem(new UpdateMovementXSystem(this, level));
        e.addSystem(new PostMovementSystem(this, level));
        e.addSystem(new CameraSystem(this, level));
        e.addSystem(new AnimatedTextSystem(50));
    }

    private void initMappers() {
        // Registers the custom component types with ComponentRetriever so its lookups can resolve
        // them.
        ComponentRetriever.addMapper(DynamicBody.class);
        ComponentRetriever.addMapper(StaticBody.class);
        ComponentRetriever.addMapper(KinematicBody.class);
        ComponentRetriever.addMapper(ControllableComponent.class);
        ComponentRetriever.addMapper(ButtonComponent.class);
    }

    private void initializeGrid(float screenXCount, float screenYCount) {
        grid = new QuadtreeGrid(0, new Rectangle(0, 0,
                screenXCount * SadButDed.V_WIDTH,
                screenYCount * SadButDed.V_HEIGHT));

        // Only static bodies go into the grid; dynamic and kinematic bodies are not indexed.
        for (Entity platform : sl.getEngine().getEntitiesFor(Family.all(StaticBody.class).get())) {
            grid.insert(platform);
        }
    }

    private void initializeStars(float screenXCount, float screenYCount) {
        // Stars sit on a 160x90 lattice starting at (80,135). Rows run i=1..2*screenYCount-1 and
        // columns run 2 per screen, so a 1x1 level gets one row with stars at (80,135) and
        // (240,135).
        float x, y = 135F;
        for (int i = 1; i < screenYCount * 2; i++) {
            x = 80F;
            for (int j = 0; j < screenXCount * 2; j++) {
                Particles.getInstance().createEffect(sl, "star.p", x, y);
                x += 160F;
            }
            y += 90F;
        }
    }

    public void initializeClouds(float screenXCount, float screenYCount) {
        Entity cloud;
        Random rnd = new Random();
        // Makes 3*screenYCount rows of clouds with screenXCount clouds per row, each of a randomly
        // chosen type.
        for (int i = 0; i < 3 * screenYCount; i++) {
            for (int j = 0; j < screenXCount; j++) {
                cloud = createCloud(j, i, CLOUD_TYPES[rnd.nextInt(CLOUD_TYPES.length)]);
                initCloudScript(cloud, screenXCount);
            }
        }
    }

    private Entity createCloud(int x, int y, String sourceName) {
        CompositeItemVO vo = sl.loadVoFromLibrary(sourceName);
        // The very low zIndex places clouds behind the scene's own items.
        vo.zIndex = -500;
        Entity cloud = sl.getEntityFactory().createEntity(sl.getRoot(), vo);
        sl.entityFactory.initAllChildren(sl.getEngine(), cloud, vo.composite);
        TransformComponent transform = Mappers.TRANSFORM.get(cloud);
        // x is random within the cloud's own screen column; y is random within a 60-unit band for
        // its row, e.g. row 2 lands in [120,180].
        transform.x = MathUtils.random(x * SadButDed.V_WIDTH, (x + 1) * SadButDed.V_WIDTH);
        transform.y = MathUtils.random(y * 60F, (y + 1) * 60F);
        sl.getEngine().addEntity(cloud);
        return cloud;
    }

    private void initCloudScript(Entity cloudEntity, float screenXCount) {
        ScriptComponent cloudScript = new ScriptComponent();
        cloudEntity.add(cloudScript);
        IScript script = new IScript() {
            private Entity cloud;
            private float speed;

            @Override
            public void init(Entity entity) {
                cloud = entity;
                // MathUtils.random(int,int) is inclusive, so the speed is a whole number from 10
                // to 60 units per second.
                speed = MathUtils.random(10, 60);
            }

            @Override
            public void act(float delta) {
                TransformComponent transform = Mappers.TRANSFORM.get(cloud);
                // Once the cloud passes the level's right edge, it jumps to minus its own width
                // (e.g. -100 for a 100-wide cloud) and re-enters from the left fully off-screen.
                if (transform.x >= screenXCount * SadButDed.V_WIDTH) {
                    transform.x = -Mappers.DIMENSION.get(cloud).width;
                } else {
                    transform.x += speed * delta;
                }
            }

            @Override
            public void dispose() {
            }
        };
        cloudScript.addScript(script);
        // The script's fields are filled here by calling init right after addScript.
        script.init(cloudEntity);
    }

    @Override
    public void dispose() {
        super.dispose();
        // The base dispose runs first; then the shared asset manager is released, which frees the
        // splash, sound and music assets queued above.
        this.assetManager.dispose();
    }
}
