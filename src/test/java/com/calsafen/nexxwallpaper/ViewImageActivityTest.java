/*
 * Opens ViewImageActivity the way the app does, by tapping a cell of Recent's grid and building
 * the viewer from the recorded intent, then checks its buttons: back, set wallpaper on each
 * screen, share, download, info and favourite. Native graphics let the tests read real bitmap
 * sizes and pixel colours.
 */
package com.calsafen.nexxwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calsafen.nexxwallpaper.activites.ViewImageActivity;
import com.calsafen.nexxwallpaper.fragments.FavouritesFragment;
import com.calsafen.nexxwallpaper.ui.home.RecentFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The viewer as the app opens it: a tap on Recent's grid (p1 to p6 of the sample data).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewImageActivityTest extends AppHarness {

    private MainActivity main;
    private ViewImageActivity viewer;

    private void open(int position) throws Exception {
        main = AppHarness.start();
        RecyclerView grid = RecentFragment.getInstance(main).getView().findViewById(R.id.recycler_view);
        // All six cells must exist before one is tapped.
        AppHarness.waitFor(() -> grid.getChildCount() == 6);
        // The tap fills Common.PHOTOLIST and PHOTO_POSITION_CLICK, which the viewer reads when it
        // is built.
        grid.getChildAt(position).performClick();
        viewer = Robolectric.buildActivity(ViewImageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private void click(int id) {
        viewer.findViewById(id).performClick();
    }

    @Test
    public void opensAtTappedImageAndBackCloses() throws Exception {
        open(2);
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(6, pager.getAdapter().getCount());
        // The pager opens at the tapped position.
        assertEquals(2, pager.getCurrentItem());
        click(R.id.btn_back);
        assertTrue(viewer.isFinishing());
    }

    private int wallpaperWidth(int which) {
        Bitmap bitmap = shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(which);
        // Robolectric's shadow keeps a bitmap per flag; zero means that screen was never set.
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    private void setWallpaper(int page, int choice) {
        ((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(page, false);
        // The page is switched without animation first, so the button acts on that page's image.
        click(R.id.btn_set_wallpaper);
        // The dialog offers home, lock and both; the tapped row picks the flag.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    }

    @Test
    public void setsHomeLockAndBothWallpapers() throws Exception {
        open(0);
        setWallpaper(0, R.id.ln_home);
        // p1's image is 48 px wide; the lock screen stays unset.
        AppHarness.waitFor(() -> wallpaperWidth(WallpaperManager.FLAG_SYSTEM) == 48);
        assertEquals(0, wallpaperWidth(WallpaperManager.FLAG_LOCK));
        setWallpaper(1, R.id.ln_lock);
        AppHarness.waitFor(() -> wallpaperWidth(WallpaperManager.FLAG_LOCK) == 40);
        // Setting the lock screen to p2, 40 px wide, left the home screen on p1, so each flag
        // changes only its own screen.
        assertEquals(48, wallpaperWidth(WallpaperManager.FLAG_SYSTEM));
        setWallpaper(2, R.id.ln_home_lock);
        // Both flags put p3, 64 px wide, on both screens.
        AppHarness.waitFor(() -> wallpaperWidth(WallpaperManager.FLAG_SYSTEM) == 64
                && wallpaperWidth(WallpaperManager.FLAG_LOCK) == 64);
    }

    @Test
    public void sharesAndDownloadsCurrentImage() throws Exception {
        open(3);
        // p4 links to orange.png on this test's server, as rewritten into the sample data.
        String link = "http://localhost:" + server.getAddress().getPort() + "/orange.png";
        click(R.id.btn_share);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT.
        assertEquals(link, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        click(R.id.btn_download);
        DownloadManager downloads = (DownloadManager) viewer.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // One request, for the same link.
        assertEquals(link, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void infoShowsNameAndPixelSize() throws Exception {
        open(5);
        click(R.id.btn_about);
        // Polls for the dialog rather than expecting it at once.
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Red Shapes", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // p6 is named Red Shapes and its image measures 80 by 48 pixels.
        assertEquals("80 x 48 px", ((TextView) dialog.findViewById(R.id.tv_solution)).getText().toString());
    }

    private int heartColour() {
        Drawable heart = ((ImageView) viewer.findViewById(R.id.btn_favourite)).getDrawable();
        // Draws the heart drawable at its own size and reads the centre pixel to get its colour.
        Bitmap bitmap = Bitmap.createBitmap(heart.getIntrinsicWidth(), heart.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        heart.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        heart.draw(new Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void favouriteToggleReachesFavouritesTab() throws Exception {
        open(1);
        // Not a favourite yet, so white; after the tap it turns light red.
        assertEquals(Color.WHITE, heartColour());
        click(R.id.btn_favourite);
        assertEquals(viewer.getColor(android.R.color.holo_red_light), heartColour());
        // With the viewer finished, the Favourites tab at index 4 lists the one favourite.
        viewer.finish();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(4).select();
        RecyclerView favourites = FavouritesFragment.getInstance(main).getView().findViewById(R.id.recycler_view);
        assertEquals(1, favourites.getAdapter().getItemCount());
        // A second tap clears it and the heart is white again.
        click(R.id.btn_favourite);
        assertEquals(Color.WHITE, heartColour());
    }
}
