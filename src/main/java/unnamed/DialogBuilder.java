package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * What a MaterialDialog shows: icon, title, message, a positive and a negative button with their
 * callbacks, and how it may be cancelled. {@link AppDialog} builds the dialog from it.
 */
public final class DialogBuilder {
    public final Context context;
    public Drawable icon;
    public CharSequence title;
    public MaterialDialog.SingleButtonCallback positiveCallback;
    public MaterialDialog.SingleButtonCallback negativeCallback;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    CharSequence message;
    CharSequence positiveText;
    CharSequence negativeText;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setPositiveText(int textId) {
        positiveText = context.getText(textId);
    }

    public void setNegativeText(int textId) {
        negativeText = context.getText(textId);
    }

    /** The library's builder with all of the above; cancelable first, as it also sets the outside touch. */
    MaterialDialog.Builder toMaterialBuilder() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .icon(icon)
                .title(title)
                .content(message)
                .cancelable(cancelable)
                .canceledOnTouchOutside(canceledOnTouchOutside);
        if (positiveText != null) builder.positiveText(positiveText).onPositive(positiveCallback);
        if (negativeText != null) builder.negativeText(negativeText).onNegative(negativeCallback);
        return builder;
    }
}
