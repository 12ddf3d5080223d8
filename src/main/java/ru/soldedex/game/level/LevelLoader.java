/*
 * Loads the shared scene project and the message bundle through an AssetManager, then builds a
 * scene and hands it to a subclass. The calls must come in order: loadResources only queues the
 * loads, and the caller must let the AssetManager finish them before initResources reads them.
 * loadLevel needs the SceneLoader that initResources creates, and so does dispose.
 */
package ru.soldedex.game.level;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.resources.ResourceManager;
import com.uwsoft.editor.renderer.resources.ResourceManagerLoader;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

public abstract class LevelLoader implements Loader, Disposable {

    public SceneLoader sl;
    public ItemWrapper root;
    public I18NBundle bundle;
    public AssetManager assetManager;
    /**
     * Called by loadLevel once root wraps the new scene, so a subclass can look items up through
     * root.
     */
    abstract void initComponents();

    public Viewport vp;

    LevelLoader(Viewport vp) {
        this.vp = vp;

        assetManager = new AssetManager();
        // Registers a loader for ResourceManager so that the "project.dt" load queued later can be
        // resolved from internal files.
        assetManager.setLoader(ResourceManager.class, new ResourceManagerLoader(new InternalFileHandleResolver()));
    }

    @Override
    public void loadResources() {
        assetManager.load("project.dt", ResourceManager.class);
        assetManager.load("i18n/MessageResources", I18NBundle.class);
    }

    @Override
    public void initResources() {
        // AssetManager.get throws if an asset has not finished loading, so this must follow a
        // completed load of both assets.
        sl = new SceneLoader(assetManager.get("project.dt", ResourceManager.class));
        bundle = assetManager.get("i18n/MessageResources", I18NBundle.class);
        // Global switch: from here on, looking up a missing key in any bundle returns a marker
        // string instead of throwing.
        I18NBundle.setExceptionOnMissingKey(false);
    }

    @Override
    public void loadLevel(Level level) {
        // Replaces the scene shown through vp, then wraps the new root; the previous root wrapper
        // is dropped.
        sl.loadScene(level.sceneName, vp);
        root = new ItemWrapper(sl.getRoot());
        initComponents();
    }

    @Override
    public void dispose() {
        ((ResourceManager) sl.getRm()).dispose();
    }

}
