/*
 * Forwards scroll-limit and scroll-progress events to the platform `ScrollFeedbackProvider`
 * created for a given `NestedScrollView`, passing device id, source, axis and the limit flag or
 * pixel delta through unchanged. Using it requires a platform level that provides
 * `ScrollFeedbackProvider`.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollFeedback implements ScrollFeedbackHandler {
    public final ScrollFeedbackProvider provider;

    public NestedScrollFeedback(NestedScrollView view) {
        super();
        this.provider = ScrollFeedbackProvider.createProvider(view);
    }

    @Override
    public final void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
        this.provider.onScrollLimit(inputDeviceId, source, axis, isStart);
    }

    @Override
    public final void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
        this.provider.onScrollProgress(inputDeviceId, source, axis, deltaInPixels);
    }
}
