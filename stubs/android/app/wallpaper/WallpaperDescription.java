package android.app.wallpaper;

/*
 * Stand-in for an API 36 class that is absent at SDK 35: Robolectric 4.18.1's
 * ShadowWallpaperManager names it, so without it any WallpaperManager call throws
 * NoClassDefFoundError.
 */
public final class WallpaperDescription {
}
