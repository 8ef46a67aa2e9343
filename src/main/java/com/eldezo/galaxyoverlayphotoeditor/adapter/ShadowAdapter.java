/*
 * Shows shadow colour choices as swatches, using the same row layout as the colour picker. Each
 * image background is filled with the colour string at that index. Clicks on a swatch or its row
 * reach the listener set through setClickListener, together with the adapter position.
 */
package com.eldezo.galaxyoverlayphotoeditor.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldezo.galaxyoverlayphotoeditor.R;

import java.util.ArrayList;
import java.util.List;

public class ShadowAdapter extends RecyclerView.Adapter<ShadowAdapter.MyViewHolder> {
    private List<String> colors = new ArrayList<>();
    private Context mContext;
    private ShadowItemClickListener clickListener;

    public ShadowAdapter(Activity activity, ArrayList<String> colors) {
        this.mContext = activity;
        // The caller's list is kept by reference, so swatches added to it later appear only once
        // the adapter is notified.
        this.colors = colors;
    }

    public void setClickListener(ShadowAdapter.ShadowItemClickListener listener) {
        this.clickListener = listener;
    }

    public ShadowAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShadowAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_color, parent, false));
    }

    public void onBindViewHolder(ShadowAdapter.MyViewHolder holder, final int position) {
        // Strings must be in a form Color.parseColor accepts, such as #FFFFFF or #AA000000. An
        // entry it cannot parse throws IllegalArgumentException while the row binds.
        holder.imageview.setBackgroundColor(Color.parseColor(this.colors.get(position)));
    }

    public int getItemCount() {
        return this.colors.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageview;

        public MyViewHolder(View view) {
            super(view);
            this.imageview = view.findViewById(R.id.imgColor);
            view.setTag(view);
            view.setOnClickListener(this);
            this.imageview.setOnClickListener(this);
        }

        public void onClick(View view) {
            // With no listener set, clicks are silently ignored.
            if (ShadowAdapter.this.clickListener != null) {
                ShadowAdapter.this.clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface ShadowItemClickListener {
        void onItemClick(View view, int position);
    }
}
