package unnamed;

import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The views of the main screen's setting_layout: the root, the content frame that hosts the
 * settings fragment, the coordinator and the app bar with the start/stop button.
 */
public final class ContentHolder {
    public final CoordinatorLayout rootView;
    public final FrameLayout contentFrame;
    public final CoordinatorLayout coordinator;
    public final ToolbarBinding toolbarBinding;

    public ContentHolder(CoordinatorLayout rootView, FrameLayout contentFrame, CoordinatorLayout coordinator, ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.coordinator = coordinator;
        this.toolbarBinding = toolbarBinding;
    }
}
