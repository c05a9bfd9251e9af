/*
 * Dialog button listener that just closes its dialog, whatever button was pressed.
 */
package app.customer.callbacks;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int p2) {
        dialogInterface.dismiss();
    }
}
