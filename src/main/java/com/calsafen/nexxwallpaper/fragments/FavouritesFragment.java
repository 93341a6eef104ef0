/*
 * Shows the images marked as favourites in a three-column grid, or an empty-state view when there
 * are none. A static getInstance keeps one cached fragment per context. Each time the view is
 * created, onCreateView loads the favourites from the Realm manager and hands the list to an image
 * adapter.
 */
package com.calsafen.nexxwallpaper.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.calsafen.nexxwallpaper.R;
import com.calsafen.nexxwallpaper.adapter.ImagesAdapter;
import com.calsafen.nexxwallpaper.database.Images;
import com.calsafen.nexxwallpaper.databinding.FragmentFavouritesBinding;
import com.calsafen.nexxwallpaper.managers.ImageRealmManagerX;

import java.util.List;

public class FavouritesFragment extends Fragment {

    private static final String TAG = "FavouritesFragment";

    /**
     * Set only by the context-taking constructor, so the empty constructor leaves it null; the
     * grid layout manager is built from it.
     */
    private Context context;
    private FragmentFavouritesBinding binding;

    /**
     * Shared across calls to getInstance, and replaced whenever a different context is passed.
     */
    private static FavouritesFragment INSTANCE;

    /**
     * One shared instance per context; a new context, such as a recreated activity, gets a new one.
     */
    public static FavouritesFragment getInstance(Context context) {
        if (INSTANCE == null || INSTANCE.context != context) {
            INSTANCE = new FavouritesFragment(context);
        }
        return INSTANCE;
    }

    public FavouritesFragment() {
        //Empty constructor
    }

    public FavouritesFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favourites, container, false);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Must run after binding is assigned and the layout manager is set, because getList reads
        // binding.
        getList();

        return binding.getRoot();
    }

    private void getList() {
        // The list is queried afresh on every view creation, so favourites changed elsewhere
        // appear once the view is rebuilt.
        List<Images> list = new ImageRealmManagerX(getContext()).getImagesFavorites();
        binding.recyclerView.setAdapter(new ImagesAdapter(getContext(), list));
        // An empty result shows the no-item view, and any non-empty result hides it.
        if (list.size() == 0) {
            binding.lnNoItem.setVisibility(View.VISIBLE);
        } else {
            binding.lnNoItem.setVisibility(View.GONE);
        }
    }
}
