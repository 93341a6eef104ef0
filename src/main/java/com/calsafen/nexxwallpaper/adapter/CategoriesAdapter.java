/*
 * Shows a list of categories as cells with a Glide-loaded picture and a name, and on a tap starts
 * the category screen with that category's ID and name. The list is held by reference, so changes
 * to it show only after the adapter is notified.
 */
package com.calsafen.nexxwallpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calsafen.nexxwallpaper.R;
import com.calsafen.nexxwallpaper.activites.CategoryDetailActivity;
import com.calsafen.nexxwallpaper.model.Categories;

import java.util.List;

/**
 * Grid of categories; a tap opens that category's screen.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {

    private Context context;
    private List<Categories> list;

    public CategoriesAdapter(Context context, List<Categories> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView attaches the cell itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click listener captures this item, so a tap sends the ID and name it had when the
        // cell was last bound.
        Categories categories = list.get(position);
        Glide.with(context).load(categories.getCatImage()).into(holder.image);
        holder.name.setText(categories.getCatName());
        holder.itemView.setOnClickListener(v ->
                CategoryDetailActivity.launch(context, categories.getCatID(), categories.getCatName()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the picture and name views so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
