package unnamed;

import android.content.DialogInterface;

/** A dialog button that closes its dialog: kind 1 cancels it (a cancel button), others dismiss it. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            dialog.cancel();
        } else {
            dialog.dismiss();
        }
    }
}
