/*
 * A single test that renders the launcher screen at 360x640 dp. Native graphics mode makes draw()
 * put real pixels into the bitmap rather than blank output.
 */
package com.privenex.opened;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command's host (README): launches the manifest's launcher activity under Robolectric,
 * prints the texts on its screen and writes a picture of it to target/screen.png. Left out of the
 * normal test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launch extends AppTestCase {

    @Test
    public void start() throws Exception {
        // The package manager's launch intent decides which activity runs, so this follows
        // whatever the manifest names.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible. That
        // lays out the decor view, so its width and height are non-zero for the bitmap.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        idleMain();
        View screen = activity.getWindow().getDecorView();
        for (String text : texts(screen))
            System.out.println("screen: " + text);
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory; a missing target directory makes
        // FileOutputStream throw.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: picture in target/screen.png");
    }
}
