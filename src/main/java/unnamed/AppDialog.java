package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

/** The MaterialDialog that a {@link DialogBuilder} describes. */
public final class AppDialog extends MaterialDialog {

    public AppDialog(DialogBuilder builder) {
        super(builder.toMaterialBuilder());
    }
}
