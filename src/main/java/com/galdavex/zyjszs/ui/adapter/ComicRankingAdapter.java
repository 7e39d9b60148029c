/*
 * Feeds a RecyclerView with rows built in code: a TextView for each comic and an empty
 * RelativeLayout for each null slot. getItemViewType returns 1 for null and 0 otherwise, and both
 * onCreateViewHolder and the cast in onBindViewHolder rely on that, so the three must stay in
 * step. The sort string picks which count each row shows and is passed on with clicks.
 */
package com.galdavex.zyjszs.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdavex.zyjszs.bean.ComicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranking rows: a comic's name with its count for the current sort. A null item is an ad row,
 * whose container is handed to the listener's addAds.
 */
public class ComicRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public so callers can insert null ad slots or read items by position; setData and addData do
     * not notify the RecyclerView, so the caller must.
     */
    public List<ComicBean> list = new ArrayList<>();
    private Context context;
    /**
     * Defaults to the total count, which getCount also falls back to for any unknown sort name.
     */
    private String sort = "zong";
    private OnItemClickListener onItemClickListener;

    public ComicRankingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only rows bound after the change show the new count; rows already on screen keep the old one
     * until they are rebound.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Clears and then copies, so the adapter keeps its own list and later changes to the caller's
     * list do not reach it.
     */
    public void setData(List<ComicBean> data) {
        list.clear();
        list.addAll(data);
    }

    public void addData(List<ComicBean> data) {
        list.addAll(data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Null marks an ad slot; type 1 is what makes onCreateViewHolder build a RelativeLayout
        // for it.
        return list.get(position) == null ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = viewType == 1 ? new RelativeLayout(context) : new TextView(context);
        // Padding is in pixels, so rows look smaller on denser screens.
        view.setPadding(24, 24, 24, 24);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ComicBean comicBean = list.get(position);
        if (comicBean == null) {
            if (onItemClickListener != null) {
                // The cast holds because type 1 views are built as RelativeLayout; addAds runs
                // again for the same slot every time it is rebound.
                onItemClickListener.addAds((RelativeLayout) holder.itemView, position);
            }
            return;
        }
        ((TextView) holder.itemView).setText(comicBean.getComicName() + "  " + comicBean.getCount(sort));
        // For example, with sort "yue" and a comic whose yue count is 12, the row shows its name,
        // two spaces, then 12.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, so it follows rows that moved since
                    // binding; it is -1 if the row is being removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), sort);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int postion, String sort);

        void addAds(RelativeLayout adsView, int postion);
    }
}
