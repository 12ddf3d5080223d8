/* Stand-in for the Overlap2D runtime (not served here): the AssetManager loader that makes a ResourceManager from project.dt. */
package com.uwsoft.editor.renderer.resources;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class ResourceManagerLoader extends SynchronousAssetLoader<ResourceManager, ResourceManagerLoader.Parameters> {
    public ResourceManagerLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public ResourceManager load(AssetManager assetManager, String fileName, FileHandle file, Parameters parameters) {
        return new ResourceManager(file);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Parameters parameters) {
        return null;
    }

    public static class Parameters extends AssetLoaderParameters<ResourceManager> {
    }
}
