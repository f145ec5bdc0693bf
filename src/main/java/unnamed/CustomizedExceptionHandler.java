package unnamed;

import android.content.Context;
import android.content.Intent;

import com.jalrito.draw.ErrorActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's uncaught-exception handler. It writes the stack trace to a file in the folder it is
 * named with, under the app's files dir, opens the error screen with the exception as TITLE and the
 * stack trace as MESSAGE, and then hands the exception to the handler installed before it.
 */
public final class CustomizedExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final String folderName;
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CustomizedExceptionHandler(String folderName) {
        this.folderName = folderName;
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            Writer trace = new StringWriter();
            error.printStackTrace(new PrintWriter(trace, true));
            String stackTrace = trace.toString();
            // The handler is built before the application can hand it a context; the one that
            // MainApplication gives ThemeManager at start-up serves.
            Context context = ThemeManager.currentContext;
            if (context != null) {
                writeStackTrace(context, stackTrace);
                Intent intent = new Intent(context, ErrorActivity.class);
                intent.putExtra("TITLE", error.getClass().getName());
                intent.putExtra("MESSAGE", stackTrace);
                intent.putExtra("warning", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        } finally {
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, error);
            }
        }
    }

    /** Writes the trace to files/&lt;folderName&gt;/&lt;time&gt;.txt; a failed write is only logged. */
    private void writeStackTrace(Context context, String stackTrace) {
        File folder = new File(context.getFilesDir(), folderName);
        String name = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US).format(new Date()) + ".txt";
        folder.mkdirs();
        try (FileWriter writer = new FileWriter(new File(folder, name))) {
            writer.write(stackTrace);
        } catch (IOException e) {
            Logs.forest.error(e, "Could not write the stack trace");
        }
    }
}
