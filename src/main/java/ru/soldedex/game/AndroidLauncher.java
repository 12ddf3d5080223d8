/*
 * Starts the game on Android. onCreate builds a configuration with immersive mode and hands
 * SadButDed an Android number formatter. createAudio replaces the default audio backend with
 * OboeAudio, which reads from the app's assets.
 */
package ru.soldedex.game;

import android.content.Context;
import android.os.Bundle;

import barsoosayque.libgdxoboe.OboeAudio;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidAudio;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useImmersiveMode = true;
		initialize(new SadButDed(new AndroidNumberFormatter()), config);
	}

	@Override
	public AndroidAudio createAudio(Context context, AndroidApplicationConfiguration config) {
		return new OboeAudio(context.getAssets());
	}
}
