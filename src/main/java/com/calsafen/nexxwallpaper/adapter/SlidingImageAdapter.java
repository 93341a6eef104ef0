/*
 * Feeds a ViewPager one ImageView per image of the list, loading each picture with Glide. Each
 * page's view doubles as its key: instantiateItem returns it, isViewFromObject matches it by
 * identity and destroyItem removes it, so the three must keep agreeing.
 */
package com.calsafen.nexxwallpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.calsafen.nexxwallpaper.R;
import com.calsafen.nexxwallpaper.database.Images;

import java.util.List;

/**
 * One full image a page.
 */
public class SlidingImageAdapter extends PagerAdapter {

    private Context context;
    private List<Images> list;

    public SlidingImageAdapter(Context context, List<Images> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The item_slide root must be an ImageView; a new view is inflated every time the pager
        // asks for a page.
        ImageView image = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_slide, container, false);
        Glide.with(context).load(list.get(position).getImageLink()).into(image);
        // The adapter must add the page to the container itself; ViewPager does not.
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
