/*
 * Shows pattern thumbnails in a RecyclerView. Each thumbnail is loaded by Glide from the app's
 * assets folder, using the relative name at the same index of the list passed in. Clicks on a row
 * or its image go through the shared MyViewHolder handler to the listener set with
 * setClickListener. That listener gets the clicked view and the adapter position, and the caller
 * maps the position back to its own list.
 */
package com.eldezo.galaxyoverlayphotoeditor.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eldezo.galaxyoverlayphotoeditor.R;

import java.util.ArrayList;
import java.util.List;

public class BackgroundPatternsAdapter extends RecyclerView.Adapter<BackgroundPatternsAdapter.MyViewHolder> {
    /**
     * The constructor replaces this list with the caller's own instance. Later changes to that
     * list show up only after the caller notifies the adapter.
     */
    private List<String> patterns = new ArrayList<>();
    private Context mContext;
    private BackgroundPatternsItemClickListener clickListener;

    public BackgroundPatternsAdapter(Activity activity, ArrayList<String> patterns) {
        this.mContext = activity;
        this.patterns = patterns;
    }

    public void setClickListener(BackgroundPatternsItemClickListener listener) {
        this.clickListener = listener;
    }

    public BackgroundPatternsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundPatternsAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_backgroundpattern, parent, false));
    }

    public void onBindViewHolder(BackgroundPatternsAdapter.MyViewHolder holder, int position) {
        Glide.with(this.mContext).load(Uri.parse("file:///android_asset/" + this.patterns.get(position))).into(holder.imageview);
    }

    public int getItemCount() {
        return this.patterns.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageview;

        public MyViewHolder(View view) {
            super(view);
            this.imageview = view.findViewById(R.id.imgBackgroundPattern);
            view.setTag(view);
            view.setOnClickListener(this);
            // Both the row and the image share one handler, so a tap on either reports the same
            // position. The view argument tells which of the two was hit.
            this.imageview.setOnClickListener(this);
        }

        public void onClick(View view) {
            if (BackgroundPatternsAdapter.this.clickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the item was removed
                // before the click was handled, and that value is passed on unchanged.
                BackgroundPatternsAdapter.this.clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface BackgroundPatternsItemClickListener {
        void onItemClick(View view, int position);
    }
}
