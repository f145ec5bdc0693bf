package unnamed;

import android.view.View;

/** The view-binding lookup: a descendant of root (or root itself) with the id, or null. */
public final class WorkerUtils {
    private WorkerUtils() {
    }

    public static View findView(int id, View root) {
        return root.findViewById(id);
    }
}
