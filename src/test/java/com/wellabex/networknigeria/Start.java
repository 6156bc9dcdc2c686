/*
 * Walks through the app's screens under Robolectric and saves each one as a PNG. start() launches
 * an activity from an intent, draws its window into a numbered file, and then asks
 * nextStartedActivity for the intent the app fired next. The loop stops once no new activity
 * starts within the wait. Both methods idle the main looper, so posted work runs before anything
 * is drawn or checked.
 */
package com.wellabex.networknigeria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric the way Android does: launches the manifest's launcher
 * activity, follows each activity the app starts and saves every screen it reaches as a PNG under
 * target/screens/. Run with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no launcher activity; the loop then never runs and no
        // screen is saved.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int screen = 1; intent != null; screen++) {
            Class<? extends Activity> activityClass =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs the activity through create, start, post-create, resume and visible, so
            // the decor view is laid out and has a size before it is drawn.
            Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View decorView = activity.getWindow().getDecorView();
            // A view that was never laid out would report zero width or height, and createBitmap
            // would throw.
            Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(),
                    Bitmap.Config.ARGB_8888);
            decorView.draw(new Canvas(bitmap));
            // Putting the screen counter first keeps the files in visiting order, and a revisited
            // activity gets a new file, e.g. the second screen becomes 2-Name.png.
            File file = new File(dir, screen + "-" + activityClass.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved: " + file);
            // The next intent replaces the current one, so the loop ends on the first screen that
            // starts nothing within the wait.
            intent = nextStartedActivity(app);
        }
    }

    /** Waits up to five seconds (the splash waits three) for the app to start an activity. */
    private static Intent nextStartedActivity(Application app) throws InterruptedException {
        // Fifty tries with a 100 ms sleep between them bound the wait at about five seconds.
        for (int tries = 0; tries < 50; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        // Returning null stops the loop in start().
        return null;
    }
}
