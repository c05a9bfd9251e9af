package app.pick;

import android.view.View;

/**
 * Closes the given dialog on click.
 */
public final class AlertDismissClickListener2 implements View.OnClickListener {
    public final androidx.appcompat.app.b_2 dialog;

    public AlertDismissClickListener2(androidx.appcompat.app.b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
