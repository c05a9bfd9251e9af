/*
 * Click handler that dismisses the alert dialog passed to its constructor each time the view it is
 * attached to is clicked.
 */
package app.network.callbacks;

import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog alertDialog;

    public CloseDialogClickListener(androidx.appcompat.app.AlertDialog ad) {
        this.alertDialog = ad;
    }

    @Override
    public final void onClick(View v) {
        this.alertDialog.dismiss();
    }
}
