// Stand-in for the old support-library RecyclerView that material-dialogs 0.9.6.0 was built against
// (the support libraries are not served). A frame that hosts an AndroidX RecyclerView and hands the
// calls material-dialogs makes on to it; the nested types wrap their AndroidX counterparts.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A frame around an AndroidX RecyclerView, under the support-library name. */
public class RecyclerView extends FrameLayout {

    final androidx.recyclerview.widget.RecyclerView view;
    private LayoutManager layoutManager;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = new androidx.recyclerview.widget.RecyclerView(context);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setAdapter(Adapter<?> adapter) {
        view.setAdapter(adapter);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        view.setLayoutManager(layoutManager == null ? null : layoutManager.delegate);
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addOnScrollListener(final OnScrollListener listener) {
        view.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                listener.onScrolled(RecyclerView.this, dx, dy);
            }
        });
    }

    /** The AndroidX adapter; the abstract methods are declared again so calls with the old types reach them. */
    public abstract static class Adapter<VH extends ViewHolder> extends androidx.recyclerview.widget.RecyclerView.Adapter<VH> {

        @Override
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        @Override
        public abstract void onBindViewHolder(VH holder, int position);
    }

    /** The AndroidX view holder under the support-library name. */
    public abstract static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Holds the AndroidX layout manager that lays out the hosted list. */
    public abstract static class LayoutManager {

        final androidx.recyclerview.widget.RecyclerView.LayoutManager delegate;

        LayoutManager(androidx.recyclerview.widget.RecyclerView.LayoutManager delegate) {
            this.delegate = delegate;
        }

        public boolean canScrollVertically() {
            return delegate.canScrollVertically();
        }

        public void scrollToPosition(int position) {
            delegate.scrollToPosition(position);
        }
    }

    /** Told of scrolls of the hosted list, with this frame as the list. */
    public abstract static class OnScrollListener {

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
