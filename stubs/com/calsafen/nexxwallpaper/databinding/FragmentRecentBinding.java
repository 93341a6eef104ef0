package com.calsafen.nexxwallpaper.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calsafen.nexxwallpaper.R;

/*
 * Stand-in for the binding class that Android's data binding generator makes from
 * layout/fragment_recent.xml (the generator is not served here): the views the app uses, found
 * by id.
 */
public class FragmentRecentBinding extends ViewDataBinding {

    public final SwipeRefreshLayout swapRefresh;
    public final RecyclerView recyclerView;
    public final LinearLayout lnNoItem;

    /**
     * No static inflate or bind, unlike a generated binding; DataBindingUtil calls this
     * constructor instead.
     */
    public FragmentRecentBinding(View root) {
        super(root);
        swapRefresh = root.findViewById(R.id.swap_refresh);
        recyclerView = root.findViewById(R.id.recycler_view);
        lnNoItem = root.findViewById(R.id.ln_no_item);
    }
}
