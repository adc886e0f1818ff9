package com.sybenia.fahmidromo;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** The full photo Gallery114005_photo_files[index_position], opened from the gallery. */
public class Gallery114005_Content extends AndromoActivity {
	private static AndromoActivity.ParentHelper activityUtil = new AndromoActivity.ParentHelper();

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery114005_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		return activityUtil.isParentReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Gallery114005_activity_title);
	}

	@Override
	protected void setContentView() {
		ImageView photo = new ImageView(this);
		String[] files = getResources().getStringArray(R.array.Gallery114005_photo_files);
		// The gallery passes -1 when the tapped cell is no longer bound: no photo is shown then.
		int position = getIntent().getIntExtra("index_position", -1);
		if (position >= 0 && position < files.length) {
			try {
				InputStream in = getAssets().open("Gallery114005/gallery_704223_656757_114005/" + files[position]);
				photo.setImageBitmap(BitmapFactory.decodeStream(in));
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		setContentView(photo);
	}
}
