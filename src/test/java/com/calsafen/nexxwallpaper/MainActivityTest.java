/*
 * Robolectric tests of the main screen and the category screen against the sample data: what each
 * tab's grid lists and in what order, the empty state when the data file is missing, category
 * navigation and refresh, restoring fragments after recreation, and the feedback, settings and
 * gallery pieces. Grid contents are read back through Common.PHOTOLIST after tapping a cell, so
 * they reflect the adapter's list order.
 */
package com.calsafen.nexxwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calsafen.nexxwallpaper.activites.CategoryDetailActivity;
import com.calsafen.nexxwallpaper.common.Common;
import com.calsafen.nexxwallpaper.database.Images;
import com.calsafen.nexxwallpaper.fragments.FeedBackFragment;
import com.calsafen.nexxwallpaper.fragments.SettingsFragment;
import com.calsafen.nexxwallpaper.managers.ImageRealmManagerX;
import com.calsafen.nexxwallpaper.ui.gallery.GalleryViewModel;
import com.calsafen.nexxwallpaper.ui.home.CategoriesFragment;
import com.calsafen.nexxwallpaper.ui.home.HistoryFragment;
import com.calsafen.nexxwallpaper.ui.home.PopularFragment;
import com.calsafen.nexxwallpaper.ui.home.RecentFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppHarness {

    private MainActivity activity;

    private RecyclerView grid(Fragment screen) throws InterruptedException {
        RecyclerView grid = screen.getView().findViewById(R.id.recycler_view);
        // Waits until the adapter is set and every item has a child view, so it assumes the whole
        // list fits on screen.
        AppHarness.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getItemCount());
        return grid;
    }

    private int noItem(Fragment screen) {
        return screen.getView().findViewById(R.id.ln_no_item).getVisibility();
    }

    /**
     * The pager creates only the current page and one on each side, so tabs beyond Popular must be
     * selected before their fragment has a view.
     */
    private void selectTab(int position) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
    }

    /** Taps the grid's first cell and gives the ids of the list the viewer then pages through. */
    private static List<String> tappedList(RecyclerView grid) {
        grid.getChildAt(0).performClick();
        // The tap assigned the adapter's own list to Common.PHOTOLIST, so its ids are the grid's
        // items in order.
        return Common.PHOTOLIST.stream().map(Images::getImageID).collect(Collectors.toList());
    }

    @Test
    public void recentListsEveryPictureAndStoresIt() throws Exception {
        activity = AppHarness.start();
        RecentFragment recent = RecentFragment.getInstance(activity);
        assertEquals(Arrays.asList("p1", "p2", "p3", "p4", "p5", "p6"), tappedList(grid(recent)));
        assertEquals(View.GONE, noItem(recent));
        // After the load the six pictures are also in local storage.
        assertEquals(6, new ImageRealmManagerX(activity).getListImagesX().size());
    }

    @Test
    public void popularOrdersByViewCountAsTextDescending() throws Exception {
        activity = AppHarness.start();
        assertEquals(Arrays.asList("p2", "p5", "p4", "p6", "p1", "p3"),
                tappedList(grid(PopularFragment.getInstance(activity))));
    }

    @Test
    public void unreadableDataLeavesRecentPopularAndHistoryEmpty() throws Exception {
        // No such file, so every load fails and the grids stay empty.
        System.setProperty("firestore.data", "missing.json");
        activity = AppHarness.start();
        AppHarness.waitFor(() -> noItem(RecentFragment.getInstance(activity)) == View.VISIBLE);
        // Popular is the adjacent page and already has its view; History at index 3 needs its tab
        // selected first.
        assertEquals(View.VISIBLE, noItem(PopularFragment.getInstance(activity)));
        selectTab(3);
        assertEquals(View.VISIBLE, noItem(HistoryFragment.getInstance(activity)));
    }

    @Test
    public void categoryTapOpensItsScreen() throws Exception {
        activity = AppHarness.start();
        selectTab(2);
        RecyclerView grid = grid(CategoriesFragment.getInstance(activity));
        assertEquals(3, grid.getChildCount());
        assertEquals(3, new ImageRealmManagerX(activity).getListCategories().size());
        // Second cell; Robolectric records the started intent instead of launching, and
        // getNextStartedActivity hands it back.
        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("City", intent.getStringExtra(CategoryDetailActivity.EXTRA_CAT_NAME));
    }

    @Test
    public void categoryScreenShowsItsImagesRefreshesAndCloses() throws Exception {
        activity = AppHarness.start();
        // Lets Recent finish loading and storing the pictures before the category screen opens.
        grid(RecentFragment.getInstance(activity));
        CategoryDetailActivity.launch(activity, "c2", "City");
        // Building the activity from the recorded intent carries the extras launch put in it.
        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        assertEquals("City", toolbar.getTitle());
        RecyclerView grid = detail.findViewById(R.id.recycler_view);
        // Category c2 holds p3 and p4 in the sample data.
        AppHarness.waitFor(() -> grid.getChildCount() == 2);
        assertEquals(Arrays.asList("p3", "p4"), tappedList(grid));

        // Moves p5 from c3 to c2 in a fresh data file; the search text must match the file's exact
        // spacing.
        AppHarness.useSampleData(server, "\"p5\", \"catID\": \"c3\"", "\"p5\", \"catID\": \"c2\"");
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling onRefresh
        // on it does what a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(detail.findViewById(R.id.swap_refresh))).onRefresh();
        AppHarness.waitFor(() -> grid.getChildCount() == 3);
        assertEquals(Arrays.asList("p3", "p4", "p5"), tappedList(grid));

        // The toolbar's first child is treated as its navigation button, whose click must finish
        // the screen.
        toolbar.getChildAt(0).performClick();
        assertEquals(true, detail.isFinishing());

        AppHarness.useSampleData(server, "\"p5\", \"catID\": \"c3\"", "\"p5\", \"catID\": \"c4\"");
        // c4 appears only in the rewritten file, so its one image can only come from a fresh load,
        // not from what is stored.
        CategoryDetailActivity.launch(activity, "c4", "New");
        RecyclerView uncached = Robolectric.buildActivity(CategoryDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get().findViewById(R.id.recycler_view);
        AppHarness.waitFor(() -> uncached.getChildCount() == 1);
    }

    @Test
    public void recreatedActivityRestoresItsScreensAndFreesTheOldOne() throws Exception {
        // Starting with no data leaves Categories empty, so three cells later can only come from
        // the recreated screens.
        System.setProperty("firestore.data", "missing.json");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
        // Selecting Categories makes its fragment exist, so it is saved and restored with the
        // activity.
        selectTab(2);
        WeakReference<MainActivity> old = new WeakReference<>(activity);
        AppHarness.useSampleData(server);
        app.recreate();
        activity = app.get();
        // FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>, so
        // this finds the restored fragment at position 2.
        assertEquals(3, grid(activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":2")).getChildCount());
        // Up to ten collections 100 ms apart; an old activity still reachable after them fails the
        // assertion.
        for (int i = 0; i < 10 && old.get() != null; i++) {
            System.gc();
            Thread.sleep(100);
        }
        assertNull(old.get());
    }

    @Test
    public void historyShowsStoredImages() throws Exception {
        activity = AppHarness.start();
        grid(RecentFragment.getInstance(activity));
        // History, at index 3, shows the six pictures stored by Recent's load.
        selectTab(3);
        HistoryFragment history = HistoryFragment.getInstance(activity);
        assertEquals(6, grid(history).getChildCount());
        assertEquals(View.GONE, noItem(history));
    }

    @Test
    public void feedbackOpensEmailDraft() throws Exception {
        activity = AppHarness.start();
        selectTab(5);
        FeedBackFragment.getInstance(activity).getView().findViewById(R.id.btn_send_feedback).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:", intent.getDataString());
        // Only the first address is checked, against the my_email string.
        assertEquals(activity.getString(R.string.my_email), intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(activity.getString(R.string.email_subject), intent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void settingsShowsVersion() throws Exception {
        activity = AppHarness.start();
        selectTab(6);
        TextView version = SettingsFragment.getInstance(activity).getView().findViewById(R.id.tv_app_version);
        assertEquals("1.3.0", version.getText().toString());
    }

    @Test
    public void galleryTextReachesObserver() {
        // A one-slot array lets the lambda record the value; observeForever delivers a LiveData's
        // current value at once.
        String[] seen = new String[1];
        new GalleryViewModel().getText().observeForever(text -> seen[0] = text);
        assertEquals("This is gallery fragment", seen[0]);
    }
}
