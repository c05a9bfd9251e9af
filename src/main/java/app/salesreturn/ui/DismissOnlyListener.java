package app.salesreturn.ui;

import android.content.DialogInterface;

/** Simply dismiss the attached dialog when the button is tapped. */
public final class DismissOnlyListener implements DialogInterface.OnClickListener {
    /**
     * Ignores which; any attached button only closes the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
