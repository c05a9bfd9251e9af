/*
 * Dialog button listener that only closes its dialog, whichever button was pressed.
 */
package app.customer.callbacks;

import android.content.DialogInterface;

public final class DismissAlertListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
