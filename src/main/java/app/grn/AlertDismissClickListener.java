/*
 * Closes the AppCompat alert dialog given at construction when the attached view is clicked; the
 * clicked view itself is never looked at.
 */
package app.grn;

import android.view.View;

//click listener-alert dismiss
public final class AlertDismissClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public AlertDismissClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
