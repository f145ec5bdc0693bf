package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of layout splashscreen that the splash binds; its root is also the insets container. */
public final class ActivityBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final TextView copyright;
    public final ProgressBar progressBar;
    public final TextView status;

    /** The last argument is the binding's layout number, 7 for the splash; nothing else reads it. */
    public ActivityBinding(ConstraintLayout root, ConstraintLayout container, TextView copyright,
            ProgressBar progressBar, TextView status, int layout) {
        this.root = root;
        this.container = container;
        this.copyright = copyright;
        this.progressBar = progressBar;
        this.status = status;
    }
}
