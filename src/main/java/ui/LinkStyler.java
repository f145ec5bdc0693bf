package ui;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import resources.Colors;

/**
 * Makes a TextView look and act like a link: underlined, in the primary colour, clickable. The
 * caller sets the click listener that opens the link's intent.
 */
public final class LinkStyler {

    private LinkStyler() {
    }

    public static void apply(Context context, TextView view) {
        view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        view.setTextColor(ContextCompat.getColor(context, Colors.colorPrimary));
        view.setClickable(true);
    }
}
