package com.sybenia.fahmidromo;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/** Loads the thumbnails off the main thread and keeps them in a memory cache, one loader per app. */
public final class ImageLoader {
	private static ImageLoader instance;

	final LruCache<String, BitmapDrawable> cache;

	private ImageLoader(Context context) {
		// An eighth of the app's memory class, in kilobytes.
		int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
		cache = new LruCache<String, BitmapDrawable>(memoryClass * 1024 / 8) {
			@Override
			protected int sizeOf(String path, BitmapDrawable image) {
				return image.getBitmap().getByteCount() / 1024;
			}
		};
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context.getApplicationContext());
		}
		return instance;
	}

	/** Returns the cached image for the path, or starts the task and returns null. */
	public BitmapDrawable load(String path, ImageLoadTask task) {
		BitmapDrawable image = cache.get(path);
		if (image == null) {
			task.execute();
		}
		return image;
	}
}
