/*
 * Shows a list of points records in rows from item_score, three text fields per row. It reads the
 * list it was given directly. MeScoreFragment fills that same list in place and then calls
 * notifyDataSetChanged.
 */
package com.valtemex.updownshortvideo.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtemex.updownshortvideo.R;
import com.valtemex.updownshortvideo.model.ScoreModel;

import java.util.List;

/**
 * The points records: what each was for, the points and the time.
 */
public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ViewHolder> {
    private final Context context;
    private final List<ScoreModel> data;

    public ScoreAdapter(Context context, List<ScoreModel> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated against the parent for layout params but left unattached, because
        // RecyclerView attaches them.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_score, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position lies within 0..getItemCount()-1. The list must not shrink without a notify
        // before the next layout pass.
        ScoreModel item = data.get(position);
        holder.tvType.setText(item.type);
        holder.tvIntegral.setText(item.integral);
        holder.tvTime.setText(item.time);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the three TextViews of one row so each bind only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvType;
        final TextView tvIntegral;
        final TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            tvIntegral = itemView.findViewById(R.id.tv_integral);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
