/*
 * Feeds sticker images to an AdapterView by handing each string in stickers to the supplied
 * Universal Image Loader instance for display. Rows are recycled through convertView, with a
 * ViewHolder kept in its tag. Each row is therefore inflated once, and later calls only rebind the
 * image.
 */
package com.eldezo.galaxyoverlayphotoeditor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.eldezo.galaxyoverlayphotoeditor.R;

import java.util.ArrayList;

public class EmojiAdpater extends BaseAdapter {
    private String TAG = getClass().getSimpleName();
    private Activity mContext;
    private ImageLoader imageLoader;
    ArrayList<String> stickers;
    private LayoutInflater inflater;

    public EmojiAdpater(Activity activity, ImageLoader imageLoader, ArrayList<String> stickers) {
        this.mContext = activity;
        this.imageLoader = imageLoader;
        this.stickers = stickers;
        this.inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.stickers.size();
    }

    /**
     * Returns the position boxed, not the sticker string; read stickers for the path.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        // The id is the position itself, so ids are stable only while the stickers list keeps its
        // order.
        return position;
    }

    @SuppressLint({"InflateParams"})
    public View getView(final int position, View convertView, ViewGroup parent) {
        EmojiAdpater.ViewHolder holder;
        // A null convertView means there is no row to reuse, so a new row is inflated and its
        // holder is stored as the tag for later calls.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_sticker, null);
            holder = new EmojiAdpater.ViewHolder();
            holder.imageview = convertView.findViewById(R.id.imageview);
            convertView.setTag(holder);
        } else {
            holder = (EmojiAdpater.ViewHolder) convertView.getTag();
        }
        try {
            // Clears any image left from the row's previous position, so the old sticker does not
            // show while the new one loads.
            holder.imageview.setImageResource(0);
            holder.imageview.setImageBitmap(null);

            this.imageLoader.displayImage(this.stickers.get(position), holder.imageview);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public class ViewHolder {
        ImageView imageview;
        ImageView img_emmark;

        public ViewHolder() {
        }
    }
}
