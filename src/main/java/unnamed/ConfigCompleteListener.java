package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Logs how the start-up fetch and activation of Remote Config ended. The int is not read. */
public final class ConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final int kind;

    public ConfigCompleteListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            Logs.forest.debug("Remote config activated: " + task.getResult());
        } else {
            Logs.forest.error(task.getException(), "Remote config fetch failed; the defaults stay");
        }
    }
}
