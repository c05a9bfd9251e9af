package app.warehouse.callbacks;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Closes the given dialog when the attached view is clicked.
 */
public final class DismissButtonListener implements View.OnClickListener {
    public final b_2 dialog;
    public DismissButtonListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
