package com.calsafen.nexxwallpaper.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calsafen.nexxwallpaper.R;

/*
 * Stand-in for the binding class that Android's data binding generator makes from
 * layout/activity_category_detail.xml (the generator is not served here): the views the app
 * uses, found by id.
 */
public class ActivityCategoryDetailBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final SwipeRefreshLayout swapRefresh;
    public final RecyclerView recyclerView;

    /**
     * No static inflate or bind, unlike a generated binding; DataBindingUtil calls this
     * constructor instead.
     */
    public ActivityCategoryDetailBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        swapRefresh = root.findViewById(R.id.swap_refresh);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
