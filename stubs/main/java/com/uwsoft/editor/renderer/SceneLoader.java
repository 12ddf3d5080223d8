/* Stand-in for the Overlap2D runtime (not served here): builds scenes and library items into an Ashley engine that holds the runtime's systems. */
package com.uwsoft.editor.renderer;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.NodeComponent;
import com.uwsoft.editor.renderer.components.ParentNodeComponent;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.SceneVO;
import com.uwsoft.editor.renderer.factory.EntityFactory;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;
import com.uwsoft.editor.renderer.resources.ResourceManager;
import com.uwsoft.editor.renderer.systems.ButtonSystem;
import com.uwsoft.editor.renderer.systems.ParticleSystem;
import com.uwsoft.editor.renderer.systems.ScriptSystem;
import com.uwsoft.editor.renderer.systems.action.ActionSystem;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;

public class SceneLoader {
    private final ResourceManager rm;
    private final Engine engine = new Engine();
    private final ButtonSystem buttonSystem = new ButtonSystem();
    public EntityFactory entityFactory;
    private Entity root;

    public SceneLoader(ResourceManager rm) {
        this.rm = rm;
        entityFactory = new EntityFactory(rm);
        // Only these four systems run here; the Overlap2D runtime's SceneLoader also adds systems
        // such as its renderer and sprite animation system, so in this stub nothing is drawn and
        // sprite animations do not advance.
        engine.addSystem(new ScriptSystem());
        engine.addSystem(new ParticleSystem());
        engine.addSystem(new ActionSystem());
        engine.addSystem(buttonSystem);
        // An entity that leaves the engine leaves its parent, and its children leave with it.
        engine.addEntityListener(new EntityListener() {
            @Override
            public void entityAdded(Entity entity) {
            }

            @Override
            public void entityRemoved(Entity entity) {
                Entity parent = ComponentRetriever.get(entity, ParentNodeComponent.class).parentEntity;
                if (parent != null) ComponentRetriever.get(parent, NodeComponent.class).children.removeValue(entity, true);
                NodeComponent node = ComponentRetriever.get(entity, NodeComponent.class);
                if (node != null) {
                    Entity[] children = node.children.begin();
                    for (int i = 0, n = node.children.size; i < n; i++) engine.removeEntity(children[i]);
                    node.children.end();
                }
            }
        });
    }

    /** Empties the engine and builds scenes/NAME.dt in it under a new root. */
    public void loadScene(String sceneName, Viewport viewport) {
        engine.removeAllEntities();
        SceneVO scene = rm.getSceneVO(sceneName);
        CompositeItemVO vo = new CompositeItemVO();
        vo.itemIdentifier = sceneName;
        vo.composite = scene.composite;
        root = entityFactory.createEntity(null, vo);
        engine.addEntity(root);
        entityFactory.initAllChildren(engine, root, vo.composite);
        viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        buttonSystem.viewport = viewport;
    }

    /** The library's own instance of the item. */
    public CompositeItemVO loadVoFromLibrary(String name) {
        return rm.projectVO.libraryItems.get(name);
    }

    /** Adds a new component of that class to each entity whose item has the tag. */
    public <T extends Component> void addComponentsByTagName(String tag, Class<T> type) {
        for (Entity entity : engine.getEntities()) {
            if (ComponentRetriever.get(entity, MainItemComponent.class).tags.contains(tag)) {
                try {
                    entity.add(ClassReflection.newInstance(type));
                } catch (ReflectionException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
    }

    public Engine getEngine() {
        return engine;
    }

    public Entity getRoot() {
        return root;
    }

    public IResourceRetriever getRm() {
        return rm;
    }

    public EntityFactory getEntityFactory() {
        return entityFactory;
    }
}
