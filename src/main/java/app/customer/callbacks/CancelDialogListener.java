/*
 * Closes the dialog it is attached to and does nothing else, whichever button was pressed.
 */
package app.customer.callbacks;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
