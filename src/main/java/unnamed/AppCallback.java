/*
 * Logs the fetch's Boolean activation result on success, and the task's exception otherwise.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Logs how MainApplication's first Remote Config fetch ended. */
public final class AppCallback implements OnCompleteListener<Boolean> {

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            Logs.forest.debug("Remote config fetched and activated: " + task.getResult());
        } else {
            // Logged with the exception object itself.
            Logs.forest.error(task.getException(), "Remote config fetch failed");
        }
    }
}
