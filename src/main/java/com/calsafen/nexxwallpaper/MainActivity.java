/*
 * Builds the main screen: a pager holding seven fragments from a fixed array, each titled from the
 * tab_titles string array, and a tab strip bound to that pager. The adapter always hands the pager
 * the same fragments in the same order, so tab indices stay stable; the tests select tab 2 for
 * categories, 3 for history, 4 for favourites, 5 for feedback and 6 for settings.
 */
package com.calsafen.nexxwallpaper;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calsafen.nexxwallpaper.fragments.FavouritesFragment;
import com.calsafen.nexxwallpaper.fragments.FeedBackFragment;
import com.calsafen.nexxwallpaper.fragments.SettingsFragment;
import com.calsafen.nexxwallpaper.ui.home.CategoriesFragment;
import com.calsafen.nexxwallpaper.ui.home.HistoryFragment;
import com.calsafen.nexxwallpaper.ui.home.PopularFragment;
import com.calsafen.nexxwallpaper.ui.home.RecentFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * The launcher: one tab for each of the seven screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Fragment[] screens = {
                RecentFragment.getInstance(this),
                PopularFragment.getInstance(this),
                CategoriesFragment.getInstance(this),
                HistoryFragment.getInstance(this),
                FavouritesFragment.getInstance(this),
                FeedBackFragment.getInstance(this),
                SettingsFragment.getInstance(this)};
        // Read by index in getPageTitle, so the array needs at least seven entries, in the same
        // order as screens, or a title lookup throws.
        String[] titles = getResources().getStringArray(R.array.tab_titles);

        ViewPager pager = findViewById(R.id.pager);
        // With this behaviour only the page on screen is resumed; the pages kept on either side of
        // it stop at started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return screens.length;
            }

            // The pager calls this only when the fragment manager has no fragment tagged for this
            // position; after a recreation it reuses the restored fragment instead.
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return screens[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
