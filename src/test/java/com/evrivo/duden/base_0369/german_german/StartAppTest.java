/*
 * Starts the app with the sample base, prints its title, input and first words, and draws the main
 * screen into a 480×800 bitmap saved as a PNG. It then disables one row's play button, redraws,
 * and checks that a pixel inside the button has changed. NATIVE graphics mode is needed so that
 * drawing produces real pixels.
 */
package com.evrivo.duden.base_0369.german_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README): Start with the sample base; prints the main screen and writes its
 * screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @Test
    public void startShowsTheWordListOfTheBase() throws Exception {
        Start start = AppTestSupport.startApp();
        ListView list = start.getListView();
        EditText input = (EditText) start.findViewById(R.id.TextEdit);
        StringBuilder words = new StringBuilder();
        // Math.min caps the printed words at eight, or fewer if the list is shorter.
        for (int i = 0; i < Math.min(8, list.getAdapter().getCount()); i++)
            words.append(i == 0 ? "" : ", ").append(((WordItem) list.getAdapter().getItem(i)).getText());
        System.out.println("Title: " + start.getTitle());
        System.out.println("Input: [" + input.getText() + "]");
        System.out.println("Words: " + words + " ... (" + list.getAdapter().getCount() + " in all)");

        View root = start.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at the bitmap's exact size so that
        // drawing fills the whole bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        // Hund's play button, disabled, in grey: target/start-off.png
        View play = list.getChildAt(14).findViewById(R.id.word_sound);
        int[] at = new int[2];
        // The decor view is drawn from (0, 0), so window coordinates are also bitmap coordinates.
        play.getLocationInWindow(at);
        // The pixel at offset (2, 16) inside the button is sampled before disabling and compared
        // after the redraw.
        int on = shot.getPixel(at[0] + 2, at[1] + 16);
        play.setEnabled(false);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start-off.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNotEquals(on, shot.getPixel(at[0] + 2, at[1] + 16));

        // The sample base holds 30 words, beginning with "Apfel".
        assertEquals(30, list.getAdapter().getCount());
        assertEquals("Apfel", ((WordItem) list.getAdapter().getItem(0)).getText());
        assertTrue(png.length() > 0);
    }
}
