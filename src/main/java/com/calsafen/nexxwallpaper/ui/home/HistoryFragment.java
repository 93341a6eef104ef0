/*
 * Shows the locally stored images as a three-column grid, with a placeholder when there are none.
 * Each view creation reads the list again from a new image manager with no network call, so the
 * grid reflects what the manager holds at that moment. A static field keeps one fragment per
 * context, compared by reference.
 */
package com.calsafen.nexxwallpaper.ui.home;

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
import com.calsafen.nexxwallpaper.databinding.FragmentHistoryBinding;
import com.calsafen.nexxwallpaper.managers.ImageRealmManagerX;

import java.util.List;

public class HistoryFragment extends Fragment {
    private FragmentHistoryBinding binding;
    private Context context;
    private static HistoryFragment INSTANCE;
    private List<Images> list;
    private ImageRealmManagerX imageRealmManagerX;

    public HistoryFragment(Context context){
        this.context = context;
    }

    /**
     * Returns the same fragment for the same context; a new context gets a new fragment.
     */
    public static HistoryFragment getInstance(Context context){
        if (INSTANCE == null || INSTANCE.context != context){
            INSTANCE = new HistoryFragment(context);
        }
        return INSTANCE;
    }

    /**
     * Leaves context unset; the framework uses this constructor when it recreates the fragment.
     */
    public HistoryFragment(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false);

        // Built from the context given to getInstance, not from getContext().
        binding.recyclerView.setLayoutManager(
                new GridLayoutManager(context,3)
        );

        getList();

        return binding.getRoot();
    }

    /**
     * Reads getListImagesX from a fresh manager and sets the adapter before toggling the
     * placeholder, so the grid and the empty-state view always come from the same list.
     */
    private void getList() {
        List<Images> imagesList = new ImageRealmManagerX(getContext()).getListImagesX();
        binding.recyclerView.setAdapter(new ImagesAdapter(getContext(),imagesList));
        // Zero images shows lnNoItem; one or more hides it, e.g. 4 images leaves only the grid
        // visible.
        if (imagesList.size() == 0){
            binding.lnNoItem.setVisibility(View.VISIBLE);
        }
        else {
            binding.lnNoItem.setVisibility(View.GONE);
        }
    }
}
