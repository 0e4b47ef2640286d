/*
 * Mends the test host, not the app: Robolectric 4.18.1's ShadowWallpaperManager names this class,
 * which SDK 35 lacks, so WallpaperManager fails to load without it.
 */
package android.app.wallpaper;

/**
 * Needs no members: only the class's presence lets the shadow load.
 */
public final class WallpaperDescription {
}
