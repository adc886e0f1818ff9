package com.sybenia.fahmidromo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A tap on a thumbnail shows its photo, and up goes back to the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Gallery114005_ContentTest {

	private static ImageView photoOf(Gallery114005_Content content) {
		return (ImageView) ((ViewGroup) content.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void tapShowsThatPhotoAndUpReturns() {
		Gallery114005 gallery = Robolectric.buildActivity(Gallery114005.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView grid = gallery.findViewById(R.id.recycler);
		grid.getChildAt(1).performClick();

		Intent tap = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery114005_Content.class.getName(), tap.getComponent().getClassName());
		assertEquals(1, tap.getIntExtra("index_position", -1));

		Gallery114005_Content content = Robolectric.buildActivity(Gallery114005_Content.class, tap).setup().get();
		int pixel = ((BitmapDrawable) photoOf(content).getDrawable()).getBitmap().getPixel(10, 10);
		int expected = 0x2E7D32; // photo_2.jpg
		assertTrue(Math.abs(Color.red(pixel) - Color.red(expected)) < 6
				&& Math.abs(Color.green(pixel) - Color.green(expected)) < 6
				&& Math.abs(Color.blue(pixel) - Color.blue(expected)) < 6);
		assertTrue((content.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

		shadowOf(content).clickMenuItem(android.R.id.home);
		Intent up = shadowOf(content).getNextStartedActivity();
		assertEquals(Gallery114005.class.getName(), up.getComponent().getClassName());
		assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(content.isFinishing());
	}

	@Test
	public void unboundPositionShowsNoPhoto() {
		Intent intent = new Intent().putExtra("index_position", -1);
		Gallery114005_Content content = Robolectric.buildActivity(Gallery114005_Content.class, intent).setup().get();
		assertNull(photoOf(content).getDrawable());
	}
}
