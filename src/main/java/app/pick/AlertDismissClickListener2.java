package app.pick;

import android.view.View;

/**
 * Closes the given dialog on click.
 */
public final class AlertDismissClickListener2 implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public AlertDismissClickListener2(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
