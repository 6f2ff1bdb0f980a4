package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class even on Android 15,
 * whose android-all lacks it: this empty class lets the shadow load, so tests can set a wallpaper.
 */
public final class WallpaperDescription {
}
