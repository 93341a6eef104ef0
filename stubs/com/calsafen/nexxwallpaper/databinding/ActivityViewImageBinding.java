package com.calsafen.nexxwallpaper.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.calsafen.nexxwallpaper.R;

/*
 * Stand-in for the binding class that Android's data binding generator makes from
 * layout/activity_view_image.xml (the generator is not served here): the views the app uses, found
 * by id.
 */
public class ActivityViewImageBinding extends ViewDataBinding {

    public final ViewPager pager;
    public final View btnBack;
    public final View btnSetWallpaper;
    public final View btnShare;
    public final View btnDownload;
    public final View btnAbout;
    public final ImageView btnFavourite;

    /**
     * No static inflate or bind, unlike a generated binding; DataBindingUtil calls this
     * constructor, and findViewById fills each view.
     */
    public ActivityViewImageBinding(View root) {
        super(root);
        pager = root.findViewById(R.id.pager);
        btnBack = root.findViewById(R.id.btn_back);
        btnSetWallpaper = root.findViewById(R.id.btn_set_wallpaper);
        btnShare = root.findViewById(R.id.btn_share);
        btnDownload = root.findViewById(R.id.btn_download);
        btnAbout = root.findViewById(R.id.btn_about);
        btnFavourite = root.findViewById(R.id.btn_favourite);
    }
}
