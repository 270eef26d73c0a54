package com.BeeFramework;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stand-in for the BeeFramework application class: holds the app's image options and sets up the
 * ImageLoader that every displayImage call needs.
 */
public class BeeFrameworkApp extends Application {
	public static DisplayImageOptions options;

	@Override
	public void onCreate() {
		super.onCreate();
		options = new DisplayImageOptions.Builder().cacheInMemory(true).build();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
