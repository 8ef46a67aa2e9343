/*
 * Robolectric tests that drive the editor through real taps and check what its views then show.
 * start opens the activity from the launcher intent and waits for every thumbnail. loaded pumps
 * the main looper while the image loaders work, and centerPixel samples a drawable so that two
 * images can be compared by colour. StartActivityTest reuses start, centerPixel and image.
 */
package com.eldezo.galaxyoverlayphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * MainActivity as the launcher starts it, once every pattern and sticker thumbnail has loaded:
     * Glide outlives a test, and a load still running at its end never reaches the next test.
     */
    static MainActivity start() throws InterruptedException {
        // Resolving the launcher intent also checks that the manifest's launcher activity is the
        // editor.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.eldezo.galaxyoverlayphotoeditor");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        ViewGroup patterns = activity.findViewById(R.id.patterns);
        ViewGroup stickers = activity.findViewById(R.id.stickers);
        // Both lists must have three laid-out children. The helpers index by child, which matches
        // the adapter position only while nothing has scrolled.
        assertEquals(3, patterns.getChildCount());
        assertEquals(3, stickers.getChildCount());
        for (int i = 0; i < 3; i++) {
            loaded(image(patterns, i, R.id.imgBackgroundPattern));
            loaded(image(stickers, i, R.id.imageview));
        }
        return activity;
    }

    /** Lets the image loaders' threads post to the main looper until the view shows a drawable. */
    static Drawable loaded(ImageView view) throws InterruptedException {
        // The loop runs at most 250 rounds of idling plus a 20 ms sleep, about 5 s, before the
        // assertion fails; each idle runs the callbacks that the loaders' threads posted to the
        // main looper.
        for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("image never loaded", view.getDrawable());
        return view.getDrawable();
    }

    static int centerPixel(ImageView view) throws InterruptedException {
        // Drawing into a fixed 8x8 bitmap and reading pixel (4,4) gives one comparable sample
        // whatever the size of the view or image, so a small thumbnail can be compared with the
        // full background.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Drawable drawable = loaded(view);
        drawable.setBounds(0, 0, 8, 8);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(4, 4);
    }

    static ImageView image(ViewGroup list, int child, int id) {
        // child is the index of a laid-out child, not an adapter position.
        return list.getChildAt(child).findViewById(id);
    }

    @Test
    public void launcherOpensTheEditorWithEveryListShown() throws Exception {
        MainActivity activity = start();
        String[] colors = activity.getResources().getStringArray(R.array.colors);
        for (int id : new int[] {R.id.colors, R.id.shadows}) {
            RecyclerView list = activity.findViewById(id);
            assertEquals(colors.length, list.getAdapter().getItemCount());
            // Each swatch shows its colour as a ColorDrawable background; item 2 is checked in
            // both the colour row and the shadow row.
            assertEquals(Color.parseColor(colors[2]), ((ColorDrawable) image(list, 2, R.id.imgColor).getBackground()).getColor());
        }
    }

    @Test
    public void colourAndShadowTapsStyleTheText() throws Exception {
        MainActivity activity = start();
        EditText text = activity.findViewById(R.id.text);
        String[] colors = activity.getResources().getStringArray(R.array.colors);
        ((ViewGroup) activity.findViewById(R.id.colors)).getChildAt(2).performClick();
        assertEquals(Color.parseColor(colors[2]), text.getCurrentTextColor());
        image((ViewGroup) activity.findViewById(R.id.shadows), 4, R.id.imgColor).performClick();
        assertEquals(Color.parseColor(colors[4]), text.getShadowColor());
    }

    @Test
    public void patternTapShowsThatPatternBehindThePicture() throws Exception {
        MainActivity activity = start();
        ViewGroup patterns = activity.findViewById(R.id.patterns);
        patterns.getChildAt(1).performClick();
        // The background must show the same pattern as thumbnail 1, compared by one centre pixel.
        assertEquals(centerPixel(image(patterns, 1, R.id.imgBackgroundPattern)),
                centerPixel(activity.findViewById(R.id.background)));
    }

    @Test
    public void stickerTapShowsThatStickerOnThePicture() throws Exception {
        MainActivity activity = start();
        GridView stickers = activity.findViewById(R.id.stickers);
        // performItemClick calls the grid's OnItemClickListener, which is
        // MainActivity.onItemClick, with position 2.
        stickers.performItemClick(stickers.getChildAt(2), 2, 2);
        assertEquals(centerPixel(image(stickers, 2, R.id.imageview)),
                centerPixel(activity.findViewById(R.id.sticker)));
    }

    @Test
    public void saveWritesAJpegThatTheGalleryListsAndMyPhotosOpensIt() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.save).performClick();
        File[] saved = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // The test expects exactly one file, so the Pictures folder must be empty when the test
        // starts.
        assertEquals(1, saved.length);
        FileInputStream in = new FileInputStream(saved[0]);
        // The first two bytes, read high byte first, must be 0xFFD8, the JPEG start-of-image
        // marker.
        assertEquals(0xFFD8, in.read() << 8 | in.read());
        in.close();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), gallery.getComponent().getClassName());
        // A gallery built from the started intent must list that one file.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, gallery).setup().get();
        assertEquals(1, ((RecyclerView) start.findViewById(R.id.photos)).getAdapter().getItemCount());

        // my_photos must open the gallery without saving anything.
        activity.findViewById(R.id.my_photos).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
