/*
 * Shows a grid of photo thumbnails bundled as app assets and lets the user open one, share it or
 * set it as wallpaper. onCreate sizes square thumbnails from the display, sets up a RecyclerView
 * with PhotoAdapter and registers WallpaperReceiver. Each thumbnail's context menu puts the action
 * in the group id and the adapter position in the item id, and onContextItemSelected reads both
 * back. Setting a wallpaper first needs storage write permission, so the position waits in
 * pendingItemId across the asynchronous permission request before setImageAsWallpaper runs. That
 * method either copies the asset into the public pictures folder and offers a set-as chooser, or
 * streams the asset straight into WallpaperManager; wallpaperPending ties a direct set to the
 * receiver's success toast.
 */
package com.sybenia.fahmidromo;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore.Images;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery114005 extends AndromoActivity {
	/**
	 * Shared helper used only by isParentReachable, which passes it this activity and the
	 * "material" key.
	 */
	private static AndromoActivity.ParentHelper activityUtil = new AndromoActivity.ParentHelper();

	PhotoAdapter adapter;

	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;

	/**
	 * Stays -1 until onCreate resolves it once through ColorResolver.
	 */
	int styleId = -1;
	private int selectedIndex = -1;
	/**
	 * Read once when the activity is built. It gates the wallpaper menu entry, the permission path
	 * and setImageAsWallpaper, and is passed on as the saveAsWallpaper argument of
	 * copyAssetToGallery.
	 */
	private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;
	/**
	 * Set just before a direct WallpaperManager write and cleared on failure or by
	 * WallpaperReceiver, so the success toast appears only for wallpapers set here.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/**
	 * Both values are computed in onCreate from the display size; PhotoViewHolder uses thumbSize
	 * for each square thumbnail.
	 */
	private int thumbSize = 0;
	private int spanCount = 0;

	private int layoutType = 1; // 0: vertical linear layout. 1: grid layout.

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery114005_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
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
		return false;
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
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * The item id carries the adapter position and the group id selects the action, matching what
	 * PhotoViewHolder.onCreateContextMenu adds. An id of -1, which is RecyclerView.NO_POSITION,
	 * goes to the superclass.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
        boolean result = true;

        int position = item.getItemId();
        if (position == -1) {
            result = super.onContextItemSelected(item);
        } else {
            switch (item.getGroupId()) {
                case 1: // Wallpaper
                    if (wallpaperEnabled) {
                        // Request code 2 is the one onRequestPermissionsResult handles. The
                        // position is kept in a field because the permission result arrives later
                        // in a separate callback.
                        storagePermissionRequestCode = 2;
                        pendingItemId = position;
                        // You need to check if you have the permission.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // You don't have permission.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // Display an AlertDialog with an explanation and a button to trigger the request.
                                final String message = getString(R.string.file_save_permission_request);
                                // One listener serves both dialog buttons; only the positive
                                // button requests the permission, and cancel just closes the
                                // dialog.
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which){
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery114005.this,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        storagePermissionRequestCode);
                                                break;
                                        }
                                    }
                                };

                                new AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, listener)
                                        .setNegativeButton(android.R.string.cancel, listener)
                                        .create()
                                        .show();
                            } else {
                                // A request hasn't been made yet. Request it.
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        storagePermissionRequestCode);
                            }
                        } else {
                            // You have permission.
                            setImageAsWallpaper(pendingItemId);
                        }
                    }
                    break;
                case 2: // Save
                    break;
                case 3: // Share
                    if (shareEnabled) {
                        // The intent ends up null when the position has no photo file name, and
                        // then nothing is started.
                        Intent intent = null;

                        if (shareEnabled) {
                            intent = new Intent(Intent.ACTION_SEND);
                            String type = "image/jpeg";
                            intent.setType(type);

                            // Add the data to the intent.
                            String path = getPhotoPath(position);
                            if (path != "") {
                                // The asset path is appended to a content URI of the app's
                                // FileAssetProvider, so the receiving app reads the image through
                                // that provider instead of a file.
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.sybenia.fahmidromo.provider.FileAssetProvider/" + path));
                                intent = Intent.createChooser(intent, getString(R.string.share_using));
                            } else {
                                intent = null;
                            }
                        }

                        // Start the chooser.
                        if (intent != null) startActivity(intent);
                    }
                    break;
                default: // Should not happen.
                    result = super.onContextItemSelected(item);
                    break;
            }
        }

		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// Register a broadcast receiver that will act when wallpaper is changed.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with unregisterReceiver in onDestroy; the receiver stays registered for the whole
		// life of the activity.
		registerReceiver(wallpaperReceiver, filter);

		if (styleId == -1) {
			styleId = ColorResolver.resolve(this);
		}

        setToolbarTitle(R.string.Gallery114005_activity_title);
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            // Set the thumb size.
            Display disp = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Thumbnails start at a third of the shorter side. Example, a 1920x1080 display:
            // min(640, 360) gives 360, 1920 / 360 gives 5 columns, 5 is below 5.33 so the count
            // rounds up to 6, and the final size is 1920 / 6 = 320.
            thumbSize = Math.min(disp.getWidth() / 3, disp.getHeight() / 3);
            spanCount = disp.getWidth() / thumbSize;
            // Rounding the column count up means the recomputed thumbSize is never larger than the
            // first guess, so the columns fill the width with at most integer-division slack.
            if (spanCount < (double) disp.getWidth() / thumbSize) spanCount++;

            thumbSize = disp.getWidth() / spanCount;

            // The item size does not depend on the adapter content, since every thumbnail gets the
            // same square size.
            recyclerView.setHasFixedSize(true);

            // Choose the layout manager.
            switch (layoutType) {
				case 0:
            		layoutManager = new LinearLayoutManager(this);
				    break;
				case 1:
            		// spanCount is the column count computed above, so the grid columns match
            		// thumbSize.
            		layoutManager = new GridLayoutManager(this, spanCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
            }
            recyclerView.setLayoutManager(layoutManager);

            adapter = new PhotoAdapter(this);

			if (layoutType == 1) {
				// Spacing applies to the grid only; the linear layout gets no decoration.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this));
			}

            // Set the adapter.
            recyclerView.setAdapter(adapter);
        }

        // Add ad banner.
        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        // This runs even when the recycler view is missing from the layout.
        AdLoader.load(this, contentAdLayout);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Unregister the receiver.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Only request code 2 is handled here; an empty result array means the request was cancelled,
	 * and in that case nothing happens.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 2: { // WRITE_EXTERNAL_STORAGE
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Permission was granted.
					setImageAsWallpaper(pendingItemId);
				}
				break;
			}

			default :
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}

    private static String buildUniqueFileUri(String directoryPath, String wantedFilename, String extensionWithDot) {
        String filename = wantedFilename + extensionWithDot;
        File file = new File(directoryPath, filename);

        int n=0;
        while (file.exists()) {
            filename = wantedFilename + ++n + extensionWithDot;
            file = new File(directoryPath, filename);
        }

        return "file://" + directoryPath + File.separator + filename;
    }

    // Copies specified asset to the given file.
    private static void copyStream(AssetFileDescriptor fd, File dest) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(fd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dest));

            // Copy input stream to the output stream.
            byte[] buf = new byte[8192];
            int len;
            while((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The exception is printed and then rethrown, so callers still see the failure.
            throw e;
        } finally {
            try {
                // Close the streams.
                if (in != null) {
                    // The input is closed before the output, so the output's final flush happens
                    // last.
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    // Copies the image at the given position to a folder under the pictures folder.
    // If 'saveAsWallpaper' is true, the file is named "wallpaper". Otherwise, it keeps
    // the asset's file name.
    // Returns the file URI, or null when the copy fails.
    private Uri copyAssetToGallery(int position, boolean saveAsWallpaper) {
        Uri fileUri = null;

        // Get the asset path.
        String path = getPhotoPath(position);
        if (path != "") {
            // Find target file location.
            Uri uri = Uri.parse(path);
            if (uri != null) {
                String baseFilename;

                String filename = uri.getLastPathSegment();
                // The extension is everything from the last dot of the last path segment onward,
                // dot included.
                String extensionWithDot = filename.substring(filename.lastIndexOf("."));

                if (!saveAsWallpaper) {
                    if (filename == null || "".equals(filename)) {
                        baseFilename = "image";
                        extensionWithDot = ".jpg";
                    } else {
                        baseFilename = filename;
                    }
                } else {
                    if (filename == null || "".equals(filename)) {
                        baseFilename = "wallpaper";
                        extensionWithDot = ".jpg";
                    } else {
                        // Wallpaper copies always use the fixed base name, and buildUniqueFileUri
                        // adds a counter when earlier copies exist. setImageAsWallpaper calls this
                        // with true.
                        baseFilename = "wallpaper";

                        extensionWithDot = filename.substring(filename.lastIndexOf("."));
                    }
                }

                File targetFile;
                File pictureDirectory;
                // From API level 8 the shared pictures directory comes from the platform. Before
                // that, the same path is built by hand under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    pictureDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "gift wrap idea");
                } else {
                    pictureDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "gift wrap idea");
                }
                if (!pictureDirectory.exists()) {
                    pictureDirectory.mkdirs();
                }

                String targetFileUri = pictureDirectory.getAbsolutePath();
                if (targetFileUri != null) {
                    targetFileUri = buildUniqueFileUri(targetFileUri, baseFilename, extensionWithDot);
                }

                if (targetFileUri != null) {
                    fileUri = Uri.parse(targetFileUri);
                    if (fileUri != null) {
                        targetFile = new File(fileUri.getPath());
                    } else {
                        targetFile = null;
                    }
                } else {
                    targetFile = null;
                }

                // Copy data.
                if (targetFile != null) {
                    try {
                        AssetManager am = getResources().getAssets();

                        // Copy file to the gallery.
                        AssetFileDescriptor fd = am.openFd(path);
                        copyStream(fd, targetFile);

                        // Update gallery view.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                        sendBroadcast(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed copy returns null, which setImageAsWallpaper reports with a
                        // toast.
                        fileUri = null;
                    }
                }
            }
        }

        // This is null when the asset path is empty, no target file could be formed or the copy failed.
        return fileUri;
    }

	/**
	 * Used together with WallpaperHelper.prefersChooser to pick between the chooser route and the
	 * direct WallpaperManager route.
	 */
	private boolean wallpaperUsesChooser() {
		// The chooser is used from API level 9 on.
		return Build.VERSION.SDK_INT >= 9;
	}

	/**
	 * Maps an adapter position to an asset path via the photo_files array, which is indexed in
	 * parallel with the thumbnail array in PhotoAdapter. An empty entry yields "", and a position
	 * outside the array throws ArrayIndexOutOfBoundsException.
	 */
	private String getPhotoPath(int position) {
		String filename;
		Resources res = this.getResources();
		String photosPath = "Gallery114005/gallery_704223_656757_114005/";
		String[] strings = res.getStringArray(R.array.Gallery114005_photo_files);

		if (!"".equals(strings[position])) {
			filename = photosPath + strings[position];
		} else {
			filename = "";
		}

		return filename;
	}

    /**
     * Position waiting for the storage permission result; read in onRequestPermissionsResult and
     * in the granted branch of onContextItemSelected.
     */
    private int pendingItemId;
    int storagePermissionRequestCode;

	/**
	 * The chooser route copies the asset into the gallery, resolves a MediaStore content URI for
	 * the copy and offers ACTION_ATTACH_DATA. If no activity handles it, it falls back to
	 * WallpaperHelper or to a direct stream. The other route streams the asset into
	 * WallpaperManager at once.
	 */
	private void setImageAsWallpaper(int position) {
		if (wallpaperEnabled) {
			if (wallpaperUsesChooser() || WallpaperHelper.prefersChooser()) {
				// Hand the image over to a chooser.

				if (wallpaperEnabled) {
					// Get the asset path.
					String path = getPhotoPath(position);
					if (path != "") {

						// Copy file to the gallery.
						Uri contentUri = copyAssetToGallery(position, wallpaperEnabled);
						if (contentUri == null) {
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							return;
						}

						// Get the real content URI.
						File file = new File(contentUri.getPath());
                        contentUri = null;
						String filePath = file.getAbsolutePath();
						// Finds the MediaStore row whose DATA column equals the copied file's
						// absolute path. When none exists yet, which can happen if the scanner has
						// not finished, a row is inserted for the existing file instead.
						Cursor cursor = getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI, new String[] {BaseColumns._ID}, Images.Media.DATA+"=? ",new String[] {filePath}, null);
						if (cursor != null && cursor.moveToFirst()) {
							int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
							contentUri = Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
						} else if (file.exists()) {
							ContentValues value = new ContentValues();
							value.put(Images.Media.DATA, filePath);
							contentUri = getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, value);
						}
						if (cursor != null) {
							cursor.close();
						}

						if (contentUri != null) {
							Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
							attachIntent.setDataAndType(contentUri, "image/*");
							attachIntent.putExtra("mimeType", "image/*");
							Intent chooser = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
							// The chooser is started with a new-task flag, so the picked app runs
							// in its own task.
							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							getActivityTitleForAnalytics();

							// Choose how to wallpaper.
							try {
                                startActivity(chooser);
							} catch (ActivityNotFoundException ex) {
                                // Fall back to the wallpaper helper when it is available.
                                if (WallpaperHelper.isAvailable()) {
                                    WallpaperHelper.launch(this);
                                    return;
                                }

                                try {
                                    // Get the asset path.
                                    if (path != "") {
                                        try
                                        {
                                            // Raised before writing so the
                                            // ACTION_WALLPAPER_CHANGED broadcast produced by
                                            // setStream finds it set and shows the success toast.
                                            wallpaperPending = true;

                                            AssetManager am = getResources().getAssets();
                                            InputStream istr = am.open(path);
                                            try {
                                                WallpaperManager.getInstance(this).setStream(istr);
                                            } finally {
                                                istr.close();
                                            }
                                            getActivityTitleForAnalytics();
                                        }
                                        catch (IOException e)
                                        {
                                            wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException ex2) {
                                }
                            }
						}
					}
				}
			} else {
				// Set image as wallpaper directly.

				// Get the asset path.
				String path = getPhotoPath(position);
				if (path != "") {
					try {
                        // Same handshake with WallpaperReceiver as in the fallback branch: raised
                        // before the write and cleared again only if it fails.
                        wallpaperPending = true;

						AssetManager am = getResources().getAssets();
						InputStream istr = am.open(path);
						try {
							WallpaperManager.getInstance(this).setStream(istr);
						} finally {
							istr.close();
						}
						getActivityTitleForAnalytics();
					} catch (IOException e) {
                        wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	/**
	 * Item count and thumbnails come from the photo_index_files array, while actions use
	 * photo_files through getPhotoPath; the same position indexes both arrays.
	 */
	public final class PhotoAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;

        private ImageLoader imageLoader = null;

        private Context context;

        int photoFilesArrayId = R.array.Gallery114005_photo_index_files;
        Resources resources = Gallery114005.this.getResources();
        String[] photoNames = resources.getStringArray(photoFilesArrayId);

        public PhotoAdapter(Context context) {
            this.context = context;

            inflater = LayoutInflater.from(context);

            imageLoader = ImageLoader.getInstance(context);
        }

        @Override
        public final int getItemCount() {
            return photoNames.length;
        }

        /**
         * The view's tag is set to the path before loading. When load returns a drawable right
         * away it is shown and the tag is cleared. Otherwise the tag stays set to this path, with
         * the ImageLoadTask built from the same view and path handed to load.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;

            if (holder != null) {
                if (holder.thumbnail == null) {
                    return;
                }

                ImageView view = holder.thumbnail;

                String photosPath = "Gallery114005/gallery_704223_656757_114005/";
                String path = photosPath + photoNames[position];
                ImageLoadTask task = new ImageLoadTask(view, path);

                view.setTag(path);
                BitmapDrawable image = imageLoader.load(path, task);

                if (image != null) {
                    holder.thumbnail.setImageDrawable(image);
                    holder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Inflates through the parent's context rather than the adapter's stored inflater.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view);
        }

        /**
         * A tap opens the detail screen. The long-press context menu is registered only when
         * wallpaper or share is enabled, so with both off there is no menu.
         */
        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            public PhotoViewHolder(final View itemView) {
                super(itemView);

                itemView.setOnClickListener(this);

                if (Gallery114005.this.wallpaperEnabled || Gallery114005.this.shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Every thumbnail is forced to the square size computed in onCreate.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
            }

            @Override
            public final void onClick(final View view) {
                // The detail activity is looked up by name and gets the position as the
                // index_position extra. If the class cannot be found, the tap does nothing.
                int index_position = getAdapterPosition();

                try {
                    String className = "com.sybenia.fahmidromo.Gallery114005_Content";

                    Class<?> clazz = Class.forName(className);
                    Intent intent = new Intent(Gallery114005.this, clazz);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", index_position);
                    IntentLauncher.launch(Gallery114005.this, intent);
                } catch(ClassNotFoundException ex) {
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // Each entry stores the position as its item id and the action as its group id, 1
                // for wallpaper and 3 for share, which onContextItemSelected switches on.
                int position = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (Gallery114005.this.wallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }

                if (Gallery114005.this.shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * Receives every wallpaper change, including ones made outside this activity, but shows the
     * toast only while wallpaperPending is set, and then clears it so a later change stays silent.
     */
    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            if (wallpaperPending)
            {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
}
