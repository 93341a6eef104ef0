/*
 * Shows wallpaper categories in a two-column grid, taking them from the local image manager when
 * it already holds some and otherwise loading the Firestore categories collection. A Firestore
 * load builds Categories objects from each document, hands them to the manager, stops the refresh
 * indicator and then attaches the adapter. A static field keeps one fragment per context, and the
 * context passed to getInstance is used for the grid layout manager.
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
import com.calsafen.nexxwallpaper.adapter.CategoriesAdapter;
import com.calsafen.nexxwallpaper.common.Common;
import com.calsafen.nexxwallpaper.databinding.FragmentCategoriesBinding;
import com.calsafen.nexxwallpaper.managers.ImageRealmManagerX;
import com.calsafen.nexxwallpaper.model.Categories;

import java.util.ArrayList;
import java.util.List;

public class CategoriesFragment extends Fragment {

    private FragmentCategoriesBinding binding;
    private static final String TAG = "CategoriesFragment";
    private List<Categories> categoriesList;
    /**
     * Shared across all callers of getInstance; it is replaced whenever a context other than the
     * stored one is passed, compared by reference.
     */
    private static CategoriesFragment INSTANCE;
    /**
     * Set only by the one-argument constructor and used for the grid layout manager and by
     * getInstance to decide reuse.
     */
    private Context context;
    private ImageRealmManagerX managerX;

    /**
     * Leaves context unset; the framework calls this constructor when it recreates the fragment.
     */
    public CategoriesFragment() {
    }

    public CategoriesFragment(Context context){
        this.context = context;
    }

    /**
     * Returns the same fragment for the same context; a new context, such as a recreated activity,
     * gets a new fragment.
     */
    public static CategoriesFragment getInstance(Context context){
        if (INSTANCE == null || INSTANCE.context != context){
            INSTANCE = new CategoriesFragment(context);
        }
        return INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_categories, container, false);
        // Uses the stored context rather than getContext(), so the grid is built with whatever
        // context getInstance received.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        // A new list for every view creation, so a repeated onCreateView does not append a second
        // copy of the fetched categories to the old list.
        categoriesList = new ArrayList<>();
        // A new manager is built each time the view is created; both the cache check below and the
        // callbacks in getCategories use it.
        managerX = new ImageRealmManagerX(getContext());
        // Use cached categories when available, otherwise fetch from Firestore
        if (managerX.getListCategories().size() > 0){
            getLocalList();
        }
        else {
            getCategories();
        }
        return binding.getRoot();
    }

    /**
     * Runs asynchronously: the method returns at once and the list, cache and adapter are only
     * filled inside the success callback.
     */
    private void getCategories() {

        FirebaseFirestore.getInstance().collection(Common.CATEGORIES_COLLECTION)
            .get()
            .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                @Override
                public void onSuccess(QuerySnapshot queryDocumentSnapshots) {

                    // Each document becomes one Categories built from its catID, catImage and
                    // catName string fields; an empty result leaves the list empty and the grid
                    // blank.
                    for (QueryDocumentSnapshot snapshot : queryDocumentSnapshots){
                        Categories categories = new Categories(
                                snapshot.getString("catID"),
                                snapshot.getString("catImage"),
                                snapshot.getString("catName")
                        );
                        categoriesList.add(categories);
                    }

                    // Stores the fetched list in the manager before display; onCreateView reads it
                    // back through getListCategories to decide whether to skip Firestore.
                    managerX.addCategory(categoriesList);
                    binding.swapRefresh.setRefreshing(false);
                    // The adapter is created only after the loop, so the grid shows nothing until
                    // every document has been read.
                    binding.recyclerView.setAdapter(new CategoriesAdapter(getContext(),categoriesList));
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // On failure no adapter is set, so the grid stays empty; the error is only
                    // logged.
                    binding.swapRefresh.setRefreshing(false);
                    Log.e(TAG, "onFailure: ",e );
                }
            });
    }

    private void getLocalList() {
        // Replaces the empty list made in onCreateView with the manager's list, so the adapter
        // shows the stored categories.
        categoriesList = managerX.getListCategories();
        binding.recyclerView.setAdapter(new CategoriesAdapter(getContext(),categoriesList));
    }
}
