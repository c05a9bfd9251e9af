/*
 * Dismisses the dialog whose button was clicked, whichever button it is.
 */
package app.invoice;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
