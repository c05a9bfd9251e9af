/*
 * Click handler that closes the AlertDialog it was built with; the tapped view is ignored.
 */
package app.pick;

import android.view.View;

public final class AlertDismissClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public AlertDismissClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
