/*
 * Binds a caller-owned list of photo items to RecyclerView rows inflated from item_photo. The
 * adapter keeps a reference to the list and reads it by position. Whoever changes the list must
 * notify the adapter.
 */
package com.valtemex.updownshortvideo.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtemex.updownshortvideo.R;
import com.valtemex.updownshortvideo.model.PhotosListItem;

import java.util.List;

/**
 * The photo wall's items: each shows its photo (list_image) and its title.
 */
public class NewListAdapter extends RecyclerView.Adapter<NewListAdapter.ViewHolder> {
    private final Context context;
    private final List<PhotosListItem> data;

    public NewListAdapter(Context context, List<PhotosListItem> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent so it gets layout params, but it is not attached,
        // because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PhotosListItem item = data.get(position);
        holder.tvTitle.setText(item.title);
        // Glide loads the image off the main thread. A new load into a recycled ImageView replaces
        // the earlier request for that view.
        Glide.with(context).load(item.list_image).into(holder.ivImage);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's two views so they are looked up once per row, not on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
