/*
 * Holds one Dialog for its whole life and ignores which view was clicked; each click calls dismiss
 * on it without checking that it is showing.
 */
package app.pick;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on click.
 */
public final class CancelProductSelectionClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        // The dialog is fixed at construction.
        dialog.dismiss();
    }

    public CancelProductSelectionClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
