/*
 * Stand-in for Android 16's android.app.wallpaper.WallpaperDescription, which the Android 15
 * framework jar that Robolectric runs here lacks. Robolectric 4.18.1's WallpaperManager shadow
 * names the class in its method signatures, so WallpaperManager cannot load without it; nothing
 * on SDK 35 calls it, so it holds nothing.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
