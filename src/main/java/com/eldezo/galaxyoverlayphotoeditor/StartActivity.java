/*
 * Lists the files in the app's external Pictures folder as a three-column grid and, on a tap,
 * shows them in a pager opened at that photo. The photos and uris arrays are filled from one
 * listFiles array, so grid item i and pager page i are always the same file.
 */
package com.eldezo.galaxyoverlayphotoeditor;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldezo.galaxyoverlayphotoeditor.adapter.GalleryPhotoAdapter;
import com.eldezo.galaxyoverlayphotoeditor.adapter.PagerDataAdapter;

import java.io.File;

/**
 * The gallery: a grid of the photos that the editor saved, each opening a full-screen pager.
 */
public class StartActivity extends Activity implements GalleryPhotoAdapter.GalleryPhotoItemClickListener {
    /**
     * Assigned in every onCreate, so it refers to the most recently created gallery.
     */
    public static Activity activity;
    /** The pager's pages: the saved photos as file:// URIs, in the grid's order. */
    private String[] uris;
    private ViewPager pager;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_start);
        // listFiles returns null when the folder cannot be listed; the arrays are then empty and
        // the grid shows nothing.
        File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        String[] photos = new String[files == null ? 0 : files.length];
        this.uris = new String[photos.length];
        for (int i = 0; i < photos.length; i++) {
            photos[i] = files[i].getAbsolutePath();
            this.uris[i] = Uri.fromFile(files[i]).toString();
        }
        GalleryPhotoAdapter adapter = new GalleryPhotoAdapter(this, photos);
        adapter.setClickListener(this);
        RecyclerView grid = findViewById(R.id.photos);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(adapter);
        this.pager = findViewById(R.id.pager);
    }

    /**
     * The grid position is also a valid page index because uris follows the grid's order. A new
     * pager adapter is built on every tap; the pager then moves to that page and becomes visible.
     */
    public void onItemClick(View view, int position) {
        this.pager.setAdapter(new PagerDataAdapter(this, this.uris));
        this.pager.setCurrentItem(position);
        this.pager.setVisibility(View.VISIBLE);
    }
}
