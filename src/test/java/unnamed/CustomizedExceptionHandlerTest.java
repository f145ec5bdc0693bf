/*
 * Feeds one crash to a CustomizedExceptionHandler and checks three effects: a stack-trace file
 * under the app's files directory, an ErrorActivity started with the trace, and the crash passed
 * on to the earlier default handler. The handler installed at app start is saved first and put
 * back in finally, so later tests keep it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jalrito.draw.ErrorActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomizedExceptionHandlerTest {

    @Test
    public void uncaughtExceptionIsSavedShownAndPassedToThePreviousHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        // App start is expected to have installed this handler as the default.
        assertTrue(installed instanceof CustomizedExceptionHandler);
        // A one-element array lets the lambda record the error, since a lambda can capture only
        // effectively final locals.
        Throwable[] passedOn = new Throwable[1];
        // This recording default is set before the handler under test is built and called, so it
        // is the earlier handler that should receive the crash.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> passedOn[0] = error);
        try {
            IllegalStateException crash = new IllegalStateException("boom");
            new CustomizedExceptionHandler("StackTraces").uncaughtException(Thread.currentThread(), crash);

            File[] traces = new File(app.getFilesDir(), "StackTraces").listFiles();
            // Exactly one file is expected in the StackTraces folder, the name given to the
            // constructor.
            assertEquals(1, traces.length);
            String trace = new String(Files.readAllBytes(traces[0].toPath()), "UTF-8");
            // The file starts the way Throwable.toString does: class name, a colon, then the
            // message.
            assertTrue(trace.startsWith("java.lang.IllegalStateException: boom"));

            Intent shown = shadowOf(app).getNextStartedActivity();
            assertEquals(ErrorActivity.class.getName(), shown.getComponent().getClassName());
            assertEquals("java.lang.IllegalStateException", shown.getStringExtra("TITLE"));
            // MESSAGE holds the same text as the saved file.
            assertEquals(trace, shown.getStringExtra("MESSAGE"));
            assertSame(crash, passedOn[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }
    }
}
