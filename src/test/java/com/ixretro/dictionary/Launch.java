/*
 * Starts the app as a single test run, prints the title, the drawer labels and the listed words,
 * then draws the whole window into a bitmap and writes it as a PNG file. Native graphics mode is
 * needed so drawing produces real pixels.
 */
package com.ixretro.dictionary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric (see README.md): opens MainActivity, waits for the word list,
 * prints what it shows and saves a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        MainActivity activity = AppDriver.start();

        System.out.println("Title: " + activity.getTitle());
        ListView drawer = (ListView) activity.findViewById(R.id.drawer);
        for (int i = 0; i < drawer.getCount(); i++)
            System.out.println("Drawer: " + drawer.getItemAtPosition(i));
        ListView list = AppDriver.list(activity);
        for (int i = 0; i < list.getCount(); i++)
            System.out.println("Row: " + AppDriver.word(list, i));

        View decor = activity.getWindow().getDecorView();
        // The window has its laid-out size only after AppDriver.start has set up the activity.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream throws if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
