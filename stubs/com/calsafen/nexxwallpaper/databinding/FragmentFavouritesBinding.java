package com.calsafen.nexxwallpaper.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsafen.nexxwallpaper.R;

/*
 * Stand-in for the binding class that Android's data binding generator makes from
 * layout/fragment_favourites.xml (the generator is not served here): the views the app uses, found
 * by id.
 */
public class FragmentFavouritesBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final LinearLayout lnNoItem;

    /**
     * No static inflate or bind, unlike a generated binding; DataBindingUtil calls this.
     */
    public FragmentFavouritesBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recycler_view);
        lnNoItem = root.findViewById(R.id.ln_no_item);
    }
}
