/*
 * Static helpers that parse a colour from text and load images through the shared Universal Image
 * Loader instance, which must be initialised before the loaders are called.
 */
package com.dradatro.app.advancedA62944.tool;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.BeeFramework.BeeFrameworkApp;
import com.BeeFramework.view.WebImageView;
import com.dradatro.app.advancedA62944.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class UtilsTool {

	/** "[r,g,b]" to a colour. */
	public static int change2RGB(String rgb) {
		// For "[12, 34, 56]" the brackets go, the split gives "12", " 34", " 56", and trim leaves
		// 12, 34, 56 for Color.rgb; fewer than three parts throws ArrayIndexOutOfBoundsException.
		String[] color = rgb.replace("[", "").replace("]", "").split(",");
		return Color.rgb(Integer.parseInt(color[0].trim()), Integer.parseInt(color[1].trim()),
				Integer.parseInt(color[2].trim()));
	}

	/** Loads the user's avatar, round. */
	public static void RroundImageView(String url, WebImageView imageView) {
		// A failed load shows the no-avatar drawable, and the displayer rounds corners with a
		// 1000-pixel radius.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.profile_no_avarta_icon)
				.displayer(new RoundedBitmapDisplayer(1000)).build();
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	public static void imageload(Context context, ImageView imageView, String url) {
		// Uses the app-wide options kept in BeeFrameworkApp.options.
		ImageLoader.getInstance().displayImage(url, imageView, BeeFrameworkApp.options);
	}
}
