package com.sybenia.fahmidromo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Setting a photo as wallpaper from the long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	private Gallery114005 gallery;

	@Before
	public void openGallery() {
		gallery = Robolectric.buildActivity(Gallery114005.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void chooseWallpaper(int position) {
		gallery.onContextItemSelected(ShareTest.longPress(gallery, position).getItem(0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void missingPermissionIsRequestedWithCode2() {
		chooseWallpaper(0);
		ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
		assertEquals(2, request.requestCode);
		assertArrayEquals(new String[] {STORAGE}, request.requestedPermissions);
		shadowOf(gallery).getNextStartedActivity(); // the system's permission screen

		gallery.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
		assertNull(shadowOf(gallery).getNextStartedActivity());
	}

	@Test
	public void rationaleDialogOkRequestsThePermission() {
		shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
		chooseWallpaper(0);
		assertNull(shadowOf(gallery).getLastRequestedPermission());

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(gallery.getString(R.string.file_save_permission_request),
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
	}

	@Test
	public void grantedCopiesThePhotoAndStartsTheSetAsChooser() throws IOException {
		chooseWallpaper(1);
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		gallery.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});

		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gift wrap idea");
		File copy = new File(folder, "wallpaper.jpg");
		assertArrayEquals(ShareTest.readAll(gallery.getAssets().open("Gallery114005/gallery_704223_656757_114005/photo_2.jpg")),
				ShareTest.readAll(new FileInputStream(copy)));
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertEquals("image/*", attach.getType());
		assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
		ContentValues row = shadowOf(gallery.getContentResolver()).getInsertStatements().get(0).getContentValues();
		assertEquals(copy.getAbsolutePath(), row.getAsString(MediaStore.Images.Media.DATA));

		chooseWallpaper(1);
		assertTrue(new File(folder, "wallpaper1.jpg").exists());
	}

	@Test
	public void withoutAChooserTheWallpaperIsSetAndToastedOnce() {
		shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		chooseWallpaper(0);
		assertNotNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));

		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
	}
}
