/*
 * Dismisses the dialog it is attached to on any button press, with no other effect.
 */
package app.customer.callbacks;

import android.content.DialogInterface;

public final class OptionSetCallback implements DialogInterface.OnClickListener {
    public OptionSetCallback() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
