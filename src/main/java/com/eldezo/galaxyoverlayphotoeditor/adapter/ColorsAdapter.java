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

/**
 * Shows one colour swatch per colour string. Taps report the adapter position to an optional
 * listener.
 */
public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.MyViewHolder> {
    private List<String> albumList = new ArrayList();
    private Context mContext;
    private ColorsItemClickListener clickListener;

    public ColorsAdapter(Activity paramActivity, ArrayList<String> paramArrayList) {
        this.mContext = paramActivity;
        this.albumList = paramArrayList;
    }

    public void setClickListener(ColorsItemClickListener paramColorItemClickListener) {
        this.clickListener = paramColorItemClickListener;
    }

    public ColorsAdapter.MyViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        return new ColorsAdapter.MyViewHolder(LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.row_item_color, paramViewGroup, false));
    }

    public void onBindViewHolder(ColorsAdapter.MyViewHolder paramMyViewHolder, int paramInt) {
        // Each entry must be a string Color.parseColor accepts, such as "#FF0000" or "#80FF0000".
        // Anything else throws IllegalArgumentException during binding.
        paramMyViewHolder.imageview.setBackgroundColor(Color.parseColor((String) this.albumList.get(paramInt)));
    }

    public int getItemCount() {
        return this.albumList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageview;

        public MyViewHolder(View paramView) {
            super(paramView);
            this.imageview = ((ImageView) paramView.findViewById(R.id.imgColor));
            paramView.setTag(paramView);
            // The row and the swatch share one handler, so both report the same position.
            paramView.setOnClickListener(this);
            this.imageview.setOnClickListener(this);
        }

        public void onClick(View paramView) {
            if (ColorsAdapter.this.clickListener != null) {
                // The position can be NO_POSITION (-1) while data changes are pending.
                ColorsAdapter.this.clickListener.onItemClick(paramView, getAdapterPosition());
            }
        }
    }

    public static abstract interface ColorsItemClickListener {
        public abstract void onItemClick(View paramView, int paramInt);
    }
}
