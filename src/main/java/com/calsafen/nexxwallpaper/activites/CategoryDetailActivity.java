/*
 * Fills a grid with one category's images. At start-up it reads from the local Realm store when
 * that store already has rows for the category ID, and otherwise queries Firestore. Both loaders
 * fill the shared list field, then stop the refresh spinner and attach a new ImagesAdapter over
 * that list. The Firestore path also passes each fetched image to the Realm manager's addImages,
 * and only the swipe-refresh listener forces another network fetch after start-up.
 */
package com.calsafen.nexxwallpaper.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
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
import com.calsafen.nexxwallpaper.databinding.ActivityCategoryDetailBinding;
import com.calsafen.nexxwallpaper.managers.ImageRealmManagerX;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the wallpapers of one category in a three-column grid. Images come from the local Realm
 * store when it holds this category's images, otherwise from Firestore. Pull-to-refresh always goes
 * to Firestore.
 */
public class CategoryDetailActivity extends AppCompatActivity {
    /**
     * Intent extra keys. launch writes them and onCreate reads them back, so both sides must use
     * these same names.
     */
    public static String EXTRA_CAT_ID = "catID";
    public static String EXTRA_CAT_NAME = "catName";

    private ActivityCategoryDetailBinding binding;
    private ImageRealmManagerX imageRealmManagerX;

    private String catID;
    private String catName;
    private List<Images> list;

    private final static String TAG = "CategoryDetail";



    /**
     * Starts this screen for one category. catID drives the Firestore and Realm lookups, while
     * catName only sets the toolbar title.
     */
    public static void launch(Context context, String catID, String catName) {
        context.startActivity(new Intent(context, CategoryDetailActivity.class)
                .putExtra(EXTRA_CAT_ID, catID)
                .putExtra(EXTRA_CAT_NAME, catName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_category_detail);
        // Created before the count check below, which needs it to query the local store.
        imageRealmManagerX = new ImageRealmManagerX(this);
        catID = getIntent().getStringExtra(EXTRA_CAT_ID);
        catName = getIntent().getStringExtra(EXTRA_CAT_NAME);

        binding.toolbar.setTitle(catName);
        list = new ArrayList<>();
        // Three equal columns per row, so twelve images fill four rows.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        binding.recyclerView.scheduleLayoutAnimation();



        // The same Realm query runs again inside getImageListFromRealm. This first run only
        // decides which source to use.
        if(imageRealmManagerX.getImagesByCatID(catID).size() > 0)
        {
            getImageListFromRealm(catID);
        }
        else
        {
            getImageList(catID);

        }

        // The list is cleared first because the success callback only appends, so otherwise the
        // refreshed grid would repeat every row already shown.
        binding.swapRefresh.setOnRefreshListener(() -> {
            list.clear();
            getImageList(catID);
        });

        initToolbar();
    }

    /**
     * Asynchronous: it returns at once, and one of the two listeners below runs later. A query
     * that matches no documents still succeeds, leaving an empty list and an empty grid.
     */
    private void getImageList(String catID) {
        FirebaseFirestore.getInstance()
                .collection(Common.PICTURES_COLLECTION)
                .whereEqualTo("catID", catID)
                .get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                for (QueryDocumentSnapshot snapshot : queryDocumentSnapshots) {
                    // The favourite flag is read from the Realm manager by image ID rather than
                    // from the document, so the local mark carries over to each re-fetched image.
                    boolean fav = imageRealmManagerX.isFav(snapshot.getString("imageID")); //CHECK FAVOURITE
                    Images images = new Images(
                            snapshot.getString("imageID"),
                            snapshot.getString("catID"),
                            snapshot.getString("imageLink"),
                            snapshot.getString("imageName"),
                            snapshot.getString("viewCount"),
                            fav,
                            "");
                    // Each document goes both into the on-screen list and to the local store.
                    list.add(images);
                    imageRealmManagerX.addImages(images);
                }
                binding.swapRefresh.setRefreshing(false);
                // A fresh adapter is attached rather than notifying the old one, so the grid
                // redraws from the list as it now stands.
                binding.recyclerView.setAdapter(new ImagesAdapter(CategoryDetailActivity.this, list));
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // On failure only the spinner stops. The list keeps whatever it held, which after
                // a refresh is nothing.
                binding.swapRefresh.setRefreshing(false);
                Log.e(TAG, "onFailure: ", e);
            }
        });
    }

    private void getImageListFromRealm(String catID)
    {
        RealmResults<Images> imagesByCatID = imageRealmManagerX.getImagesByCatID(catID);
        // If the store turns out to be empty, the list is left as it was, and an adapter is still
        // attached over it.
        if(imagesByCatID.size() > 0)
        {
            list.clear();
            // Moves the result rows into the ArrayList, so the adapter is handed a plain List
            // rather than the RealmResults.
            list.addAll(imagesByCatID);
        }

        binding.swapRefresh.setRefreshing(false);
        binding.recyclerView.setAdapter(new ImagesAdapter(this, list));
    }

    /**
     * The toolbar's navigation icon closes this screen.
     */
    private void initToolbar() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
