package com.sybenia.fahmidromo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The app starts on the gallery. opensTheGallery is the README's start command. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Gallery114005Test {
	private static final String PHOTOS = "Gallery114005/gallery_704223_656757_114005/";
	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void runLoadsOnDemand() {
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	private void finishLoads() {
		shadowOf(Looper.getMainLooper()).idle();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Gallery114005 open() {
		Gallery114005 activity = Robolectric.buildActivity(Gallery114005.class).setup().get();
		finishLoads();
		return activity;
	}

	@Test
	public void opensTheGallery() throws Exception {
		Gallery114005 activity = open();

		assertEquals(activity.getString(R.string.Gallery114005_activity_title), activity.getSupportActionBar().getTitle());
		assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
		RecyclerView grid = activity.findViewById(R.id.recycler);
		assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
		assertEquals(activity.getResources().getStringArray(R.array.Gallery114005_photo_index_files).length, grid.getChildCount());
		for (int i = 0; i < grid.getChildCount(); i++) {
			assertNotNull(((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable());
		}

		View screen = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		OutputStream out = new FileOutputStream("target/gallery.png");
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
	public void landscapeRoundsTheColumnsUp() {
		RecyclerView grid = open().findViewById(R.id.recycler);
		assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
	}

	@Test
	public void loaderReturnsACachedPathAtOnce() {
		Gallery114005 activity = open();
		String path = PHOTOS + "photo_2_thumb.jpg";
		ImageLoadTask task = new ImageLoadTask(new ImageView(activity), path);

		assertNotNull(ImageLoader.getInstance(activity).load(path, task));
		assertSame(AsyncTask.Status.PENDING, task.getStatus());
	}

	@Test
	public void finishedLoadLeavesARecycledViewAlone() {
		Gallery114005 activity = open();
		String path = PHOTOS + "photo_1.jpg";
		ImageView view = new ImageView(activity);
		view.setTag(PHOTOS + "photo_3_thumb.jpg");

		ImageLoader.getInstance(activity).load(path, new ImageLoadTask(view, path));
		finishLoads();

		assertNotNull(ImageLoader.getInstance(activity).load(path, new ImageLoadTask(view, path)));
		assertNull(view.getDrawable());
	}
}
