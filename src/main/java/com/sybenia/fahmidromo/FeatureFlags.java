package com.sybenia.fahmidromo;

/** The app's switches. */
public final class FeatureFlags {
	public static boolean isWallpaperDisabled() {
		return false;
	}
}
