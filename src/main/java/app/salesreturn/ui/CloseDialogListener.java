package app.salesreturn.ui;

import android.content.DialogInterface;

/** Dismisses the attached dialog when the button is tapped. */
public final class CloseDialogListener implements DialogInterface.OnClickListener {
    /**
     * Ignores which and does nothing except dismiss the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
