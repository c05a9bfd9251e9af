/*
 * Dialog button listener that only dismisses the dialog it was clicked in, whichever button.
 */
package app.order.sync;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
