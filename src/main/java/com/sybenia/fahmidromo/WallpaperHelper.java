package com.sybenia.fahmidromo;

import android.app.Activity;
import android.content.Intent;

/** The fallback to the system's own wallpaper picker, and the app's switches for it. */
public final class WallpaperHelper {
	public static boolean prefersChooser() {
		return false;
	}

	public static boolean isAvailable() {
		return false;
	}

	public static void launch(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.set_as_chooser_title)));
	}
}
