/*
 * Loads every document of the Firestore pictures collection sorted by viewCount from high to low
 * and shows them in a three-column grid. For each document it asks the local image manager whether
 * the image is a favourite, builds an Images object, appends it to the list and also passes it to
 * the manager. After the load, or after a failure, checkSize shows or hides the empty placeholder
 * and the refresh indicator is stopped. A static field keeps one fragment per context.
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
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.calsafen.nexxwallpaper.R;
import com.calsafen.nexxwallpaper.adapter.ImagesAdapter;
import com.calsafen.nexxwallpaper.common.Common;
import com.calsafen.nexxwallpaper.database.Images;
import com.calsafen.nexxwallpaper.databinding.FragmentPopularBinding;
import com.calsafen.nexxwallpaper.managers.ImageRealmManagerX;

import java.util.ArrayList;
import java.util.List;

public class PopularFragment extends Fragment {

    private FragmentPopularBinding binding;
    private Context context;
    private static PopularFragment INSTANCE;
    /**
     * Filled only in the Firestore success callback; recreated empty on every onCreateView.
     */
    private List<Images> list;
    private ImageRealmManagerX imageRealmManagerX;

    public PopularFragment(Context context){
        this.context = context;
    }

    /**
     * Returns the same fragment for the same context; a new context gets a new fragment.
     */
    public static PopularFragment getInstance(Context context){
        if (INSTANCE == null || INSTANCE.context != context){
            INSTANCE = new PopularFragment(context);
        }
        return INSTANCE;
    }

    /**
     * Leaves context unset; the framework uses this constructor when it recreates the fragment.
     */
    public PopularFragment(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_popular, container, false);

        // Created before the query is started, because the success callback calls isFav and
        // addImages on it.
        imageRealmManagerX = new ImageRealmManagerX(getContext());

        // Starting from a new empty list keeps a second view creation from appending duplicates of
        // earlier results.
        list = new ArrayList<>();

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));

        getPopularImageList();

        return binding.getRoot();
    }

    private void getPopularImageList() {
        // Sorting happens in the Firestore query on the stored viewCount field, so documents
        // arrive already in descending order and the loop keeps that order.
        FirebaseFirestore.getInstance().collection(Common.PICTURES_COLLECTION)
                .orderBy("viewCount", Query.Direction.DESCENDING)
                .get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                for (QueryDocumentSnapshot snapshot:queryDocumentSnapshots){
                    // The favourite flag comes from the local manager by imageID, not from the
                    // server document.
                    boolean isLike = imageRealmManagerX.isFav(snapshot.getString("imageID"));

                    // viewCount is read with getString, so the Images object carries it as a
                    // string.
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
                    // Each image is passed to the manager as it is read, one call per document,
                    // before the grid is shown.
                    imageRealmManagerX.addImages(images);
                }


                // Called before the adapter is set, so with zero documents the placeholder appears
                // and the grid is given an empty adapter.
                checkSize();
                binding.swapRefresh.setRefreshing(false);
                binding.recyclerView.setAdapter(new ImagesAdapter(getContext(),list));
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                binding.swapRefresh.setRefreshing(false);
                Log.e("ContentValues", "onFailure: ",e );
                // The list is still empty after a failure, so this shows the placeholder; no
                // adapter is set.
                checkSize();
            }
        });

    }

    /**
     * Shows lnNoItem only when the list is empty, e.g. 0 images gives VISIBLE and 12 images gives
     * GONE.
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
