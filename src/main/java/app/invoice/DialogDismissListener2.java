/*
 * Dialog button handler that closes its own dialog, whichever button index is passed.
 */
package app.invoice;

import android.content.DialogInterface;

public final class DialogDismissListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
