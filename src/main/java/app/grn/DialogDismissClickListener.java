/*
 * Dismisses the AppCompat alert dialog passed in at construction whenever the attached view is
 * clicked, whichever view fires the click.
 */
package app.grn;

import android.view.View;

//click listener-dialog dismiss
public final class DialogDismissClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogDismissClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
