/*
 * Walks the app one screen at a time: launch settles each new activity with run, saves it with
 * screenshot, then keeps calling run until that activity starts another one. The loop stops when
 * three seconds of clock time pass with no start, or when the next Intent is not for this app.
 */
package com.valberex.talking.antomcartoon.talkingtom.TM2;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would (mvn -q test -Dtest=LaunchApp): the launcher activity from
 * the manifest, then each activity of this app that a screen starts, with the Intent it gave. The
 * main looper runs as on a device, posted delays included, and each screen is written to
 * target/screenshots/NAME.png. The database stand-in reads -Ddatabase.file, by default
 * stubs/sample-database.json. Its name does not end in Test, so plain `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null when no activity is registered as the launcher, and then the loop never runs.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            String name = intent.getComponent().getClassName();
            // setup() takes the activity through create, start, resume and visible, so its window
            // is attached before it is drawn.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            run(Duration.ZERO);
            screenshot(activity, name.substring(name.lastIndexOf('.') + 1));
            // Cleared so the poll below runs; 30 steps of 100 ms give each screen three seconds of
            // clock time to start the next one.
            intent = null;
            for (int step = 0; step < 30 && intent == null; step++) {
                run(Duration.ofMillis(100));
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // Stops at an implicit Intent or one for another package, since its class name would
            // be missing or could not be loaded here.
            if (intent != null && (intent.getComponent() == null
                    || !intent.getComponent().getPackageName().equals(context.getPackageName()))) {
                System.out.println("LEFT THE APP WITH " + intent);
                intent = null;
            }
        }
    }

    /** Moves the clock on and lets Glide's threads post their results back to the main thread. */
    private static void run(Duration time) throws InterruptedException {
        shadowOf(getMainLooper()).idleFor(time);
        // Ten real 20 ms sleeps, each followed by idle(), let background threads post results that
        // a single idle() might miss.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws if the view was never laid out and so has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshots", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREEN " + name + " -> " + file.getAbsolutePath());
    }
}
