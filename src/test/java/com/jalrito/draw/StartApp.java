/*
 * Drives the app from its launcher intent through each screen it opens in turn, saving a PNG of
 * every one. The test method builds the first activity and then loops. Each pass saves the current
 * screen, advances the main looper in 100 ms steps until the application records a newly started
 * activity, and builds that activity with the start helper. The loop ends when ten seconds of
 * looper time pass with no new activity, or after 20 screens, so a chain of screens that keeps
 * opening new ones cannot loop without end.
 */
package com.jalrito.draw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric as the launcher would: MainApplication, then SplashActivity, with the
 * main looper run on until the main screen is up and no further screen opens. Each screen shown
 * is written as a PNG under target/screens/. Not part of the test run: README names the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        // setup runs create, start and resume and makes the activity visible, as when the launcher
        // opens the splash screen.
        Activity screen = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Counts screens from 1, and numbers both the console line and the PNG file name.
        int shown = 0;
        for (int step = 0; step < 20 && screen != null; step++) {
            shown++;
            save(screen, shown);
            System.out.println("Screen " + shown + ": " + screen.getClass().getSimpleName());
            Intent next = null;
            // Up to 100 idles of 100 ms each, so a screen may wait 10 seconds of Robolectric clock
            // time for the next one.
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // With no next intent, screen becomes null and the loop stops.
            screen = next == null ? null : start(next);
        }
    }

    private static Activity start(Intent intent) {
        try {
            // Only explicit intents work here, because the class comes from the intent's
            // component. asSubclass throws ClassCastException if that class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // Idling after setup runs work the new screen posted during start-up before it is
            // returned.
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void save(Activity activity, int index) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A fixed 1080 by 1920 frame gives every PNG the same size, whatever the emulated display
        // is.
        int width = 1080;
        int height = 1920;
        // EXACTLY specs force the decor view to fill that frame, so it is measured and laid out to
        // the bitmap's size before it is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory the test runs in.
        File dir = new File("target/screens");
        dir.mkdirs();
        // Names such as 1-SplashActivity.png keep the files in the order the screens appeared.
        File file = new File(dir, index + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getPath());
    }
}
