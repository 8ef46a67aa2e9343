/*
 * Builds the editing screen, where a background image, a sticker and an editable text form one
 * picture that can be saved as a JPEG. onCreate reads colour strings from resources and pattern
 * and sticker paths from the assets, hands each list to its adapter, and keeps the same lists in
 * fields so that click handlers can map a tapped position back to its entry. Both buttons end by
 * opening StartActivity; save first draws the picture view into a bitmap and writes it to the
 * folder that StartActivity lists.
 */
package com.eldezo.galaxyoverlayphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.eldezo.galaxyoverlayphotoeditor.adapter.BackgroundPatternsAdapter;
import com.eldezo.galaxyoverlayphotoeditor.adapter.ColorsAdapter;
import com.eldezo.galaxyoverlayphotoeditor.adapter.EmojiAdpater;
import com.eldezo.galaxyoverlayphotoeditor.adapter.ShadowAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The editor: text over a background pattern and a sticker, coloured and shadowed from the lists
 * below, saved as a JPEG into the gallery's folder.
 */
public class MainActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ArrayList<String> colors;
    private ArrayList<String> patterns;
    private ArrayList<String> stickers;
    private ImageView background;
    private ImageView sticker;
    private EditText text;
    private ImageLoader imageLoader;
    private EmojiAdpater emojiAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.background = findViewById(R.id.background);
        this.sticker = findViewById(R.id.sticker);
        this.text = findViewById(R.id.text);
        // Each entry must be a string that Color.parseColor accepts, such as "#FF0000"; the colour
        // row and the shadow row both index into this one list.
        this.colors = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.colors)));
        this.patterns = assetList("patterns", "");
        this.stickers = assetList("stickers", "assets://");

        ColorsAdapter colorsAdapter = new ColorsAdapter(this, this.colors);
        colorsAdapter.setClickListener(new ColorsAdapter.ColorsItemClickListener() {

            public void onItemClick(View view, int position) {
                text.setTextColor(Color.parseColor(colors.get(position)));
            }
        });
        showRow(R.id.colors, colorsAdapter);
        ShadowAdapter shadowAdapter = new ShadowAdapter(this, this.colors);
        shadowAdapter.setClickListener(new ShadowAdapter.ShadowItemClickListener() {

            public void onItemClick(View view, int position) {
                // The shadow has a blur radius of 6 px and is offset 3 px right and 3 px down;
                // each tap replaces the earlier shadow.
                text.setShadowLayer(6f, 3f, 3f, Color.parseColor(colors.get(position)));
            }
        });
        showRow(R.id.shadows, shadowAdapter);
        BackgroundPatternsAdapter patternsAdapter = new BackgroundPatternsAdapter(this, this.patterns);
        patternsAdapter.setClickListener(new BackgroundPatternsAdapter.BackgroundPatternsItemClickListener() {

            public void onItemClick(View view, int position) {
                Glide.with(MainActivity.this).load(Uri.parse("file:///android_asset/" + patterns.get(position))).into(background);
            }
        });
        showRow(R.id.patterns, patternsAdapter);

        this.imageLoader = ImageLoader.getInstance();
        // The loader is initialised before the sticker adapter receives it, because displayImage
        // on an uninitialised ImageLoader throws.
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        this.emojiAdapter = new EmojiAdpater(this, this.imageLoader, this.stickers);
        GridView stickerGrid = findViewById(R.id.stickers);
        stickerGrid.setAdapter(this.emojiAdapter);
        // The activity handles sticker taps itself through onItemClick(AdapterView, ...), and it
        // handles both buttons below through onClick.
        stickerGrid.setOnItemClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.my_photos).setOnClickListener(this);
    }

    /** The files of an asset folder as "folder/name" paths, each after the given prefix. */
    private ArrayList<String> assetList(String folder, String prefix) {
        // If list throws IOException, the trace is printed and the list keeps only the names added
        // before the failure, so the row may be empty.
        ArrayList<String> paths = new ArrayList<String>();
        try {
            for (String name : getAssets().list(folder)) {
                paths.add(prefix + folder + "/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return paths;
    }

    /**
     * Lays an adapter out as one horizontally scrolling row, ordered left to right because
     * reverseLayout is false.
     */
    private void showRow(int id, RecyclerView.Adapter adapter) {
        RecyclerView row = findViewById(id);
        row.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        row.setAdapter(adapter);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item for the grid position is used as the index into stickers; it must be
        // an Integer or the cast throws.
        int index = (Integer) this.emojiAdapter.getItem(position);
        this.imageLoader.displayImage(this.stickers.get(index), this.sticker);
    }

    /**
     * Only save and my_photos are registered, so any view other than save goes straight to the
     * gallery.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.save) {
            View picture = findViewById(R.id.picture);
            // The bitmap is an ARGB_8888 copy of the picture at its laid-out size, and draw
            // renders the background, sticker and text together.
            Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
            picture.draw(new Canvas(bitmap));
            // The name is photo_<milliseconds>.jpg, so saves made in different milliseconds do not
            // overwrite each other.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo_" + System.currentTimeMillis() + ".jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } catch (IOException e) {
                // On failure the method returns after the toast, so the user stays in the editor
                // and no gallery opens.
                Toast.makeText(this, "Could not save the photo", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // This line runs after a successful save or after a tap on my_photos; the new gallery then
        // lists any file just written.
        startActivity(new Intent(this, StartActivity.class));
    }
}
