// Stand-in for the old support-library LinearLayoutManager that material-dialogs 0.9.6.0 creates
// (the support libraries are not served): it holds the AndroidX one.
package android.support.v7.widget;

import android.content.Context;

/** A vertical AndroidX LinearLayoutManager under the support-library name. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
        super(new androidx.recyclerview.widget.LinearLayoutManager(context));
    }
}
