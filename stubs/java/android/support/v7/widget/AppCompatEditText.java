// Stand-in for the old support-library AppCompatEditText that material-dialogs 0.9.6.0 tints (the
// support libraries are not served): the AndroidX view under the old name.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The AndroidX AppCompatEditText under the support-library name. */
public class AppCompatEditText extends androidx.appcompat.widget.AppCompatEditText {

    public AppCompatEditText(Context context) {
        super(context);
    }

    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
