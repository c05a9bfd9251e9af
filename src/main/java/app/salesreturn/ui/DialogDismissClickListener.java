/*
 * Closes the dialog whose button was clicked, whatever button index is passed.
 */
package app.salesreturn.ui;

import android.content.DialogInterface;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
