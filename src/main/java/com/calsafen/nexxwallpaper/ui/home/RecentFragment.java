/*
 * Loads every document of the Firestore pictures collection with no explicit ordering and shows
 * them in a three-column grid. Each document is checked against the local image manager for its
 * favourite flag, turned into an Images object, added to the list and passed to the manager. After
 * the load, or after a failure, checkSize toggles the empty placeholder and the refresh indicator
 * is stopped. A static field keeps one fragment per context.
 */
package com.calsafen.nexxwallpaper.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.calsafen.nexxwallpaper.R;
import com.calsafen.nexxwallpaper.adapter.ImagesAdapter;
import com.calsafen.nexxwallpaper.common.Common;
import com.calsafen.nexxwallpaper.database.Images;
import com.calsafen.nexxwallpaper.databinding.FragmentRecentBinding;
import com.calsafen.nexxwallpaper.managers.ImageRealmManagerX;

import java.util.ArrayList;
import java.util.List;

public class RecentFragment extends Fragment {

    private FragmentRecentBinding binding;
    private Context context;
    private static RecentFragment INSTANCE;
    /**
     * Filled only in the Firestore success callback; recreated empty on every onCreateView.
     */
    private List<Images> list;
    private ImageRealmManagerX imageRealmManagerX;

    public RecentFragment(Context context){
        this.context = context;
    }

    /**
     * Returns the same fragment for the same context; a new context gets a new fragment.
     */
    public static RecentFragment getInstance(Context context){
        if (INSTANCE == null || INSTANCE.context != context){
            INSTANCE = new RecentFragment(context);
        }
        return INSTANCE;
    }

    /**
     * Leaves context unset; the framework uses this constructor when it recreates the fragment.
     */
    public RecentFragment(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recent, container, false);

        // Created before the query is started, because the success callback calls isFav and
        // addImages on it.
        imageRealmManagerX = new ImageRealmManagerX(getContext());
        // A new empty list for each view creation, so results are not appended to those of an
        // earlier view.
        list = new ArrayList<>();

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        getRecentImageList();

        return binding.getRoot();
    }

    private void getRecentImageList() {
        // Without orderBy, Firestore returns the documents ordered by document ID, and the grid
        // keeps that order.
        FirebaseFirestore.getInstance().collection(Common.PICTURES_COLLECTION)
                .get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                for (QueryDocumentSnapshot snapshot :queryDocumentSnapshots){
                    // The favourite flag is taken from the local manager by imageID, not from the
                    // server document.
                    boolean isLike = imageRealmManagerX.isFav(snapshot.getString("imageID"));
                    Images images = new Images(
                            snapshot.getString("imageID"),
                            snapshot.getString("catID"),
                            snapshot.getString("imageLink"),
                            snapshot.getString("imageName"),
                            snapshot.getString("viewCount"),
                            isLike,
                            ""
                    );
                    list.add(images);
                    // Each image is handed to the manager as it is read, before the grid is shown.
                    imageRealmManagerX.addImages(images);
                }
                // Runs before the adapter is set; an empty collection shows the placeholder over
                // an empty grid.
                checkSize();
                binding.swapRefresh.setRefreshing(false);
                binding.recyclerView.setAdapter(new ImagesAdapter(getContext(),list));
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                binding.swapRefresh.setRefreshing(false);
                Log.e("ContentValues", "onFailure: ",e );
                // After a failure the list is still empty, so this shows the placeholder; no
                // adapter is set.
                checkSize();
            }
        });
    }

    /**
     * Shows lnNoItem only for an empty list, e.g. 0 images gives VISIBLE and 7 gives GONE.
     */
    private void checkSize() {
        if (list.size() != 0){
            binding.lnNoItem.setVisibility(View.GONE);
        }
        else {
            binding.lnNoItem.setVisibility(View.VISIBLE);
        }
    }
}
