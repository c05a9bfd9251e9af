package app.warehouse.callbacks;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * A click listener that closes the dialog it was built with.
 */
public final class DismissOnClickListener implements View.OnClickListener {
    public final b_2 dialog;

    public DismissOnClickListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
