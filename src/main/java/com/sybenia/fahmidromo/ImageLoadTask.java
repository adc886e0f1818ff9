package com.sybenia.fahmidromo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** Decodes one asset image into the loader's cache, then shows it on the view still waiting for it. */
public class ImageLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {
	private final ImageView view;
	private final String path;
	private final Resources resources;

	public ImageLoadTask(ImageView view, String path) {
		this.view = view;
		this.path = path;
		this.resources = view.getResources();
	}

	@Override
	protected BitmapDrawable doInBackground(Void... params) {
		try {
			InputStream in = resources.getAssets().open(path);
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				if (bitmap == null) {
					return null;
				}
				BitmapDrawable image = new BitmapDrawable(resources, bitmap);
				ImageLoader.getInstance(view.getContext()).cache.put(path, image);
				return image;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BitmapDrawable image) {
		// A recycled view whose tag now names another path is left alone.
		if (image != null && path.equals(view.getTag())) {
			view.setImageDrawable(image);
		}
	}
}
