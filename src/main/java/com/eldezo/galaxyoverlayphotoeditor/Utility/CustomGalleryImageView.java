package com.eldezo.galaxyoverlayphotoeditor.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Thumbnail view of a gallery row, inflated from gridview_item.
 */
public class CustomGalleryImageView extends ImageView {

    public CustomGalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
