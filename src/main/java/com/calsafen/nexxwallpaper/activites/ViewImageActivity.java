/*
 * Displays a swipeable pager over the image list held in Common, opening at the position stored
 * there, and loads a banner ad. setInfo copies the link, name and ID of the page the pager reports
 * into fields and then refreshes the favourite icon. Every button handler reads those fields at
 * the moment of the click, so each one acts on the last page setInfo was given. Favourite state is
 * read and written through the Realm image manager, and isFav holds the last value read.
 */
package com.calsafen.nexxwallpaper.activites;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calsafen.nexxwallpaper.R;
import com.calsafen.nexxwallpaper.adapter.SlidingImageAdapter;
import com.calsafen.nexxwallpaper.common.Common;
import com.calsafen.nexxwallpaper.database.Images;
import com.calsafen.nexxwallpaper.databinding.ActivityViewImageBinding;
import com.calsafen.nexxwallpaper.dialog.ImageInfoDialog;
import com.calsafen.nexxwallpaper.managers.ImageRealmManagerX;
import com.calsafen.nexxwallpaper.menu.BottomSheetSetWallpaper;
import com.calsafen.nexxwallpaper.tools.ActionsX;
import com.calsafen.nexxwallpaper.tools.Tools;
import com.calsafen.nexxwallpaper.tools.WallpaperManagerX;

import java.util.List;

public class ViewImageActivity extends AppCompatActivity {

    private ActivityViewImageBinding binding;
    /**
     * Details of the current page. They stay unset until setInfo first runs, and each button reads
     * them at click time.
     */
    String imageUrl;
    private String imageName;
    private String imageID;
    /**
     * Cached copy of the stored favourite flag for imageID, refreshed only by checkButtonFav.
     */
    private boolean isFav;
    private ImageRealmManagerX managerX;
    private List<Images> list;
    private SlidingImageAdapter adapter;

    String TAG = "ViewImage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_view_image);

        // The completion callback is empty, and the ad request below is sent straight away without
        // waiting for initialization to finish.
        MobileAds.initialize(ViewImageActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Every callback here only writes a debug log; none of them changes the screen.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d(TAG, "onAdLoaded: ");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.

                Log.d(TAG, "onAdFailedToLoad: "+adError.getMessage());
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.d(TAG, "onAdOpened: ");
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Log.d(TAG, "onAdClicked: ");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.d(TAG, "onAdLeftApplication: ");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.d(TAG, "onAdClosed: ");
            }
        });

        managerX = new ImageRealmManagerX(this);
        ViewPager viewPager = binding.pager;
        // This screen and Common.PHOTOLIST share one list. Changes made through either are visible
        // in both.
        list = Common.PHOTOLIST;

        // The adapter is built over that same list, so pager positions and the indexes setInfo
        // uses refer to the same items.
        adapter = new SlidingImageAdapter(this, list);
        viewPager.setAdapter(adapter);
        // Opens at the tapped image. The stored index must lie inside the list.
        viewPager.setCurrentItem(Common.PHOTO_POSITION_CLICK);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // setInfo runs on every scroll frame, not only when a page is selected. During a drag,
            // position is the leftmost visible page: dragging from page 4 toward page 5 keeps
            // reporting 4 until page 5 settles at offset 0, and only then reports 5.
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { setInfo(position); }
            @Override public void onPageSelected(int position) { }
            @Override public void onPageScrollStateChanged(int state) {  }
        });
        binding.btnBack.setOnClickListener((view) -> finish());
        initMenuClick();

    }

    /**
     * Wires the action buttons. Each handler reads the current-page fields only when tapped, not
     * at the time it is wired here.
     */
    private void initMenuClick() {
        binding.btnSetWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The sheet's three callbacks differ only in which screen receives the wallpaper.
                // Each one creates a new WallpaperManagerX with the link of the page then shown.
                new BottomSheetSetWallpaper(ViewImageActivity.this, new BottomSheetSetWallpaper.OnClickCallBack() {
                    @Override
                    public void onLockScreenClick() {
                        new WallpaperManagerX(ViewImageActivity.this).setLockWallpaper(imageUrl);
                    }

                    @Override
                    public void onHomeScreenClick() {
                        new WallpaperManagerX(ViewImageActivity.this).setHomeWallpaper(imageUrl);
                    }

                    @Override
                    public void onHomeLockScreenClick() {
                        new WallpaperManagerX(ViewImageActivity.this).setHomeLockWallpaper(imageUrl);
                    }
                });
            }
        });


        binding.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share and download both pass the image link, not a loaded bitmap.
                new ActionsX(ViewImageActivity.this).shareWallpaper(imageUrl);
            }
        });

        binding.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ActionsX(ViewImageActivity.this).downloadImage(imageUrl);
            }
        });


        binding.btnAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info dialog needs a bitmap, so the image is first fetched from its link, and
                // the dialog is only built once that fetch reports success.
                new Tools(ViewImageActivity.this).getBitmapFromURL(imageUrl, new Tools.OnCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        new ImageInfoDialog(ViewImageActivity.this,bitmap,imageName, "null");
                    }

                });
            }
        });
        binding.btnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the opposite of the cached flag. checkButtonFav then re-reads the store,
                // so the icon and isFav show what was actually saved rather than what was
                // requested.
                if(isFav){
                    managerX.setFavourite(imageID, false);
                }else{
                    managerX.setFavourite(imageID, true);
                }
                checkButtonFav();
            }
        });
    }

    /**
     * Tints the favourite icon red when the store marks imageID as a favourite and white
     * otherwise, keeping isFav in step with the store.
     */
    private void checkButtonFav(){
        if(managerX.isFav(imageID)){
            isFav = true;
            binding.btnFavourite.getDrawable().setTint(getResources().getColor(android.R.color.holo_red_light));
        }else{
            isFav = false;
            binding.btnFavourite.getDrawable().setTint(getResources().getColor(android.R.color.white));
        }
    }
    public void setInfo(int position) {
        // position comes straight from the pager and is used to index the shared list.
        imageUrl = list.get(position).getImageLink();
        imageName = list.get(position).getImageName();
        imageID = list.get(position).getImageID();
        checkButtonFav();
    }
    /**
     * Defers to the default behaviour, which closes the screen just as the back button in the
     * layout does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
