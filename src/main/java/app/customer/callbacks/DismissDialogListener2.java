/*
 * Dialog button handler that only dismisses the dialog it is attached to, with no other effect.
 */
package app.customer.callbacks;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
