/*
 * Three public methods choose the screens by WallpaperManager flags and share one private path:
 * fetch the bitmap with Tools, then hand it to the system inside the callback.
 */
package com.calsafen.nexxwallpaper.tools;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.IOException;

/**
 * Fetches the image, then sets it as the wallpaper of the home screen, the lock screen or both.
 */
public class WallpaperManagerX {

    private static final String TAG = "WallpaperManagerX";

    private Context context;

    public WallpaperManagerX(Context context) {
        this.context = context;
    }

    public void setHomeWallpaper(String url) {
        setWallpaper(url, WallpaperManager.FLAG_SYSTEM);
    }

    public void setLockWallpaper(String url) {
        setWallpaper(url, WallpaperManager.FLAG_LOCK);
    }

    public void setHomeLockWallpaper(String url) {
        // The two flags are distinct bits, so OR-ing them sets the same bitmap on both screens in
        // one call.
        setWallpaper(url, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
    }

    private void setWallpaper(String url, int which) {
        new Tools(context).getBitmapFromURL(url, bitmap -> {
            WallpaperManager manager = WallpaperManager.getInstance(context);
            try {
                // Before API 24 there is one wallpaper for both screens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // A null crop hint uses the whole bitmap; true allows the wallpaper to be
                    // backed up.
                    manager.setBitmap(bitmap, null, true, which);
                } else {
                    // The flag is not passed here, so the lock and both-screen methods also set
                    // the single wallpaper.
                    manager.setBitmap(bitmap);
                }
            } catch (IOException e) {
                // A failure is only logged; the caller is not told.
                Log.e(TAG, "setWallpaper: ", e);
            }
        });
    }
}
