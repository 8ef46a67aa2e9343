package com.eldezo.galaxyoverlayphotoeditor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.eldezo.galaxyoverlayphotoeditor.R;

import java.util.ArrayList;

/**
 * Grid or list adapter showing stickers. Each entry is an image URI string passed to the Universal
 * Image Loader.
 */
public class EmojiAdpater extends BaseAdapter {
    private String TAG = getClass().getSimpleName();
    private Activity mContext;
    private ImageLoader imageLoader;
    ArrayList<String> emoji_one_stc;
    private LayoutInflater infalter;

    public EmojiAdpater(Activity paramActivity, ImageLoader paramImageLoader, ArrayList<String> paramArrayList) {
        this.mContext = paramActivity;
        this.imageLoader = paramImageLoader;
        this.emoji_one_stc = paramArrayList;
        this.infalter = ((LayoutInflater) this.mContext.getSystemService("layout_inflater"));
    }

    public int getCount() {
        return this.emoji_one_stc.size();
    }

    /**
     * Returns the position boxed, not the sticker string; read emoji_one_stc for the path.
     */
    public Object getItem(int paramInt) {
        return Integer.valueOf(paramInt);
    }

    public long getItemId(int paramInt) {
        return paramInt;
    }

    @SuppressLint({"InflateParams"})
    public View getView(final int paramInt, View paramView, ViewGroup paramViewGroup) {
        EmojiAdpater.ViewHolder localViewHolder;
        // Inflates only when no recycled view is given. The holder is kept in the tag so recycled
        // rows skip findViewById.
        if (paramView == null) {
            // A null parent means the root's layout_* attributes are ignored, hence the lint
            // suppression.
            paramView = this.infalter.inflate(R.layout.item_sticker, null);
            localViewHolder = new EmojiAdpater.ViewHolder();
            localViewHolder.imageview = ((ImageView) paramView.findViewById(R.id.imageview));
            paramView.setTag(localViewHolder);
        } else {
            localViewHolder = (EmojiAdpater.ViewHolder) paramView.getTag();
        }
        try {
            // Clearing the image first stops a recycled row from showing the previous sticker
            // while the new one loads.
            localViewHolder.imageview.setImageResource(0);
            localViewHolder.imageview.setImageBitmap(null);

            this.imageLoader.displayImage((String) this.emoji_one_stc.get(paramInt), localViewHolder.imageview);
        } catch (Exception localException) {
            // Failures are only printed; the row is still returned, possibly blank.
            localException.printStackTrace();
        }
        return paramView;
    }

    public class ViewHolder {
        ImageView imageview;
        ImageView img_emmark;

        public ViewHolder() {
        }
    }
}
