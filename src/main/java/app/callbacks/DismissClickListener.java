package app.callbacks;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Dismisses the dialog on button click.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final b_2 dialog;

    public DismissClickListener(b_2 dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // Only dismisses; nothing else happens.
        this.dialog.dismiss();
    }
}
