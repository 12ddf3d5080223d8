package ru.soldedex.game;

import android.content.Context;
import android.os.Bundle;

import barsoosayque.libgdxoboe.OboeAudio;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidAudio;

/**
 * Root game object. The screens, stages and renderer are created in create(), so these fields are
 * null until the backend calls it.
 */
public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useImmersiveMode = true;
		initialize(new SadButDed(new AndroidNumberFormatter()), config);
	}

	/**
	 * Replaces the default Android audio with the Oboe backend. It loads sound files through the
	 * app's asset manager.
	 */
	@Override
	public AndroidAudio createAudio(Context context, AndroidApplicationConfiguration config) {
		return new OboeAudio(context.getAssets());
	}
}
