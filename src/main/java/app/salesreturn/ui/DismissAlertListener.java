/*
 * Dialog button listener that closes whichever dialog was clicked, whatever button index was
 * pressed.
 */
package app.salesreturn.ui;

import android.content.DialogInterface;

public final class DismissAlertListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
