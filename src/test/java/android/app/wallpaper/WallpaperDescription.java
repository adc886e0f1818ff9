package android.app.wallpaper;

/**
 * Stand-in for the host, not part of the app: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in
 * its methods, and SDK 35's android-all lacks it, so without it WallpaperManager cannot load under Robolectric. Nothing
 * at SDK 35 calls it.
 */
public final class WallpaperDescription {
}
