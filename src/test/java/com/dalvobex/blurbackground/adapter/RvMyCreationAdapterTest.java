/*
 * Robolectric tests check that the adapter shows each given image file in its own row, reports a
 * click with that row's file, and after an update uses only the new files and listener. Setup
 * writes solid-colour 1×1 PNGs and attaches the adapter to a RecyclerView with a linear layout.
 */
package com.dalvobex.blurbackground.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import androidx.recyclerview.widget.*;
import java.io.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RvMyCreationAdapterTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RecyclerView list = new RecyclerView(activity);
    List<File> clicked = new ArrayList<>();

    @Before
    public void showRedAndBlue() throws Exception {
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RvMyCreationAdapter(activity, new File[] {png(Color.RED), png(Color.BLUE)}, clicked::add));
        activity.setContentView(list);
        // Runs queued main-looper work so the rows are laid out before any test reads them.
        idleMainLooper();
    }

    File png(int color) throws Exception {
        // Names the file after the colour int, so calling this again with the same colour gives an
        // equal File at the same path.
        File file = new File(activity.getFilesDir(), color + ".png");
        Bitmap.createBitmap(new int[] {color}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        return file;
    }

    int shownColor(int row) throws Exception {
        ImageView image = (ImageView) list.getChildAt(row);
        // Polls up to 500 times, 10 ms apart, until the row has a drawable, idling the looper each
        // pass.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            idleMainLooper();
        }
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void showsEachFileInItsRow() throws Exception {
        assertEquals(Color.RED, shownColor(0));
        assertEquals(Color.BLUE, shownColor(1));
    }

    @Test
    public void clickReportsTheRowsFile() throws Exception {
        list.getChildAt(1).performClick();
        assertEquals(List.of(png(Color.BLUE)), clicked);
    }

    @Test
    public void updateShowsTheNewFilesAndListener() throws Exception {
        List<File> updated = new ArrayList<>();
        ((RvMyCreationAdapter) list.getAdapter()).MyCreationAdapterUpdate(activity, new File[] {png(Color.GREEN)}, updated::add);
        idleMainLooper();
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        assertEquals(List.of(png(Color.GREEN)), updated);
        // The first listener got nothing, so the update replaced it.
        assertEquals(List.of(), clicked);
    }
}
