/*
 * Robolectric tests for the gallery, run on two real JPEGs. The @Before step writes a red photo
 * and a blue photo into the editor's Pictures folder and opens the gallery through my_photos.
 * Photos are told apart by whether red outweighs blue in a centre pixel, because JPEG encoding
 * changes exact pixel values. Helpers tap a thumbnail and find the page the pager shows, answer
 * the delete dialog, and build a two-finger pinch for TouchImageView.
 */
package com.eldezo.galaxyoverlayphotoeditor;

import static com.eldezo.galaxyoverlayphotoeditor.MainActivityTest.centerPixel;
import static com.eldezo.galaxyoverlayphotoeditor.MainActivityTest.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /** The saved photos, red.jpg and blue.jpg, in the order that the gallery lists them. */
    private File[] photos;
    private StartActivity activity;
    private RecyclerView grid;

    @Before
    public void savePhotosAndOpenTheGallery() throws Exception {
        // The editor is started first only to get its Pictures folder and its my_photos button.
        MainActivity editor = MainActivityTest.start();
        File folder = editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        for (String name : new String[] {"red", "blue"}) {
            // Each photo is a 40x30 solid colour, compressed at quality 100.
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.parseColor(name));
            FileOutputStream out = new FileOutputStream(new File(folder, name + ".jpg"));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        }
        // The folder is listed after both writes, using the same listFiles call that the gallery
        // makes, so the indexes line up.
        this.photos = folder.listFiles();
        editor.findViewById(R.id.my_photos).performClick();
        // The gallery is built from the intent that my_photos started, the same way a user reaches
        // it.
        this.activity = Robolectric.buildActivity(StartActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        this.grid = this.activity.findViewById(R.id.photos);
    }

    /** Asserts that the image is red exactly when photo i is the red one. */
    private void assertShows(int i, ImageView image) throws Exception {
        int pixel = centerPixel(image);
        // Only the dominant channel is compared, because red and blue JPEG pixels keep their
        // dominant channel even when the exact values change.
        assertEquals(this.photos[i].getName().equals("red.jpg"), Color.red(pixel) > Color.blue(pixel));
    }

    /** Taps photo i, and returns the TouchImageView of the page that the pager then shows. */
    private TouchImageView openPager(int i) {
        image(this.grid, i, R.id.grid_image).performClick();
        // Idling lets the pager lay out its pages before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = this.activity.findViewById(R.id.pager);
        for (int page = 0; page < pager.getChildCount(); page++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset;
            // neighbouring pages kept off screen are skipped.
            if (pager.getChildAt(page).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(page).findViewById(R.id.imgDisplay);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void galleryShowsEachSavedPhotoWithItsThumbnail() throws Exception {
        assertEquals(2, this.grid.getChildCount());
        assertShows(0, image(this.grid, 0, R.id.grid_image));
        assertShows(1, image(this.grid, 1, R.id.grid_image));
    }

    @Test
    public void tappingAPhotoOpensThePagerOnItWithTheOthersAsPages() throws Exception {
        ViewPager pager = this.activity.findViewById(R.id.pager);
        assertEquals(View.GONE, pager.getVisibility());
        assertShows(1, openPager(1));
        assertEquals(View.VISIBLE, pager.getVisibility());
        // Both photos must be pages, and the pager must sit on the tapped one.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void shareSendsThePhotoAsAJpegContentUri() {
        image(this.grid, 1, R.id.share_img).performClick();
        Intent chooser = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.eldezo.galaxyoverlayphotoeditor.provider/pictures/" + this.photos[1].getName(), uri.toString());
    }

    private void answerDelete(int i, int button) {
        image(this.grid, i, R.id.delete).performClick();
        // button is a DialogInterface.BUTTON_* constant, and idling afterwards runs whatever the
        // answer posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteAsksFirstAndRemovesThePhotoOnlyOnYes() {
        // Answering No must keep the file and start no activity.
        answerDelete(0, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(this.photos[0].exists());
        assertNull(shadowOf(this.activity).getNextStartedActivity());

        // blue.jpg is deleted directly from disk, outside the gallery. Answering Yes for it must
        // show "No Files Found" and leave the gallery open.
        assertTrue(this.photos[1].delete());
        answerDelete(1, DialogInterface.BUTTON_POSITIVE);
        assertEquals("No Files Found", ShadowToast.getTextOfLatestToast());
        assertFalse(this.activity.isFinishing());

        // Deleting red.jpg, now the only file, must return to the editor and finish the gallery.
        answerDelete(0, DialogInterface.BUTTON_POSITIVE);
        assertFalse(this.photos[0].exists());
        assertEquals(MainActivity.class.getName(), shadowOf(this.activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(this.activity.isFinishing());
    }

    /** Two fingers, about the view's centre, spread from one span to another. */
    private static void pinch(View view, float from, float to) {
        // Places pointer index 1 in the action's index bits, which marks the down and up events as
        // the second finger's.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The twelve events are: first finger down, second finger down, eight moves (2 is
        // ACTION_MOVE), second finger up, first finger up.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | second, 2, 2, 2, 2, 2, 2, 2, 2,
                MotionEvent.ACTION_POINTER_UP | second, MotionEvent.ACTION_UP};
        for (int step = 0; step < actions.length; step++) {
            // Only the first and last events have one finger; all the others carry both.
            int fingers = step == 0 || step == actions.length - 1 ? 1 : 2;
            // Clamping step − 1 to the range 0..8 spreads the span linearly: the second finger's
            // down event uses from, and the last move and the up event use to. For a pinch from
            // 180 to 300, step 5 gives 180 + 120·4/8 = 240.
            float span = from + (to - from) * Math.max(0, Math.min(step - 1, 8)) / 8;
            MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
            for (int i = 0; i < fingers; i++) {
                properties[i] = new MotionEvent.PointerProperties();
                properties[i].id = i;
                coords[i] = new MotionEvent.PointerCoords();
                // The fingers sit span/2 on either side of the centre, so the distance between
                // them is span.
                coords[i].x = view.getWidth() / 2f + (i == 0 ? -span : span) / 2;
                coords[i].y = view.getHeight() / 2f;
            }
            // Event times are 10 ms apart, x and y precision are 1, and the remaining fields are
            // 0.
            view.dispatchTouchEvent(MotionEvent.obtain(0, step * 10, actions[step], fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pinchZoomsThePhotoButNeverBelowItsFittedSize() throws Exception {
        TouchImageView page = openPager(0);
        // Waits for the photo so that the fitted matrix exists before it is read.
        centerPixel(page);
        // mapRadius(1) gives the matrix's uniform scale, which here is the fitted size.
        float fitted = page.getImageMatrix().mapRadius(1);
        pinch(page, 180, 300);
        // Spreading the fingers from 180 to 300 asks for about 1.67x, so the test requires more
        // than 1.3x to be applied.
        assertTrue(page.getImageMatrix().mapRadius(1) > fitted * 1.3f);
        pinch(page, 300, 175);
        // Two shrinks of about 0.58x each would end well below the fitted size. TouchImageView
        // clamps at scale 1 and switches back to FIT_CENTER, which restores the fitted matrix
        // exactly.
        pinch(page, 300, 175);
        assertEquals(fitted, page.getImageMatrix().mapRadius(1), 0.001f);
    }
}
