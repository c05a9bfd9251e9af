/*
 * Closes the dialog it was clicked in, whichever button was pressed.
 */
package app.customer.callbacks;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
