// Stand-in for the old support-library GridLayoutManager that material-dialogs 0.9.6.0 accepts
// for its lists (the support libraries are not served): it holds the AndroidX one.
package android.support.v7.widget;

import android.content.Context;

/** An AndroidX GridLayoutManager under the support-library name. */
public class GridLayoutManager extends RecyclerView.LayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(new androidx.recyclerview.widget.GridLayoutManager(context, spanCount));
    }
}
