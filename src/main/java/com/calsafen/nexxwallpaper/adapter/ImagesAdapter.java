/*
 * Shows wallpapers as image cells loaded by Glide. A tap publishes this adapter's list and the
 * tapped position through the static fields of Common, then starts ViewImageActivity, which reads
 * them.
 */
package com.calsafen.nexxwallpaper.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calsafen.nexxwallpaper.R;
import com.calsafen.nexxwallpaper.activites.ViewImageActivity;
import com.calsafen.nexxwallpaper.common.Common;
import com.calsafen.nexxwallpaper.database.Images;

import java.util.List;

/**
 * Grid of wallpapers; a tap opens the viewer over this list at the tapped position.
 */
public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> {

    private Context context;
    private List<Images> list;

    public ImagesAdapter(Context context, List<Images> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item_image layout's root must be an ImageView, or this cast throws.
        return new ViewHolder((ImageView) LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(list.get(position).getImageLink()).into(holder.image);
        holder.image.setOnClickListener(v -> {
            // Shares this very list object, not a copy, so the viewer pages through exactly the
            // grid's items in grid order.
            Common.PHOTOLIST = list;
            // Read at tap time rather than captured at bind time, so it is the holder's current
            // position.
            Common.PHOTO_POSITION_CLICK = holder.getAdapterPosition();
            context.startActivity(new Intent(context, ViewImageActivity.class));
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
