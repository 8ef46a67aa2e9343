/*
 * Shows a row of colour swatches, painting each item's image background with the colour string at
 * the same list index. Taps on the row or the swatch reach the listener from setClickListener,
 * along with the tapped view and its adapter position.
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

public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.MyViewHolder> {
    private List<String> colors = new ArrayList<>();
    private Context mContext;
    private ColorsItemClickListener clickListener;

    public ColorsAdapter(Activity activity, ArrayList<String> colors) {
        this.mContext = activity;
        // The caller's list is kept by reference, so entries added later appear only once the
        // adapter is notified.
        this.colors = colors;
    }

    public void setClickListener(ColorsItemClickListener listener) {
        this.clickListener = listener;
    }

    public ColorsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorsAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_color, parent, false));
    }

    public void onBindViewHolder(ColorsAdapter.MyViewHolder holder, int position) {
        // Color.parseColor accepts #RRGGBB, #AARRGGBB or a colour name. For example, #80FF0000
        // gives half-transparent red. Any string it cannot parse throws IllegalArgumentException
        // during binding.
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
            // The row and the image are both registered, so a tap anywhere reports the same
            // position. The view argument tells which one was hit.
            this.imageview.setOnClickListener(this);
        }

        public void onClick(View view) {
            if (ColorsAdapter.this.clickListener != null) {
                ColorsAdapter.this.clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface ColorsItemClickListener {
        void onItemClick(View view, int position);
    }
}
