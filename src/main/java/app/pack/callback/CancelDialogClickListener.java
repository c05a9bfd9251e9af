package app.pack.callback;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Dismisses the given dialog when the view is clicked.
 */
public final class CancelDialogClickListener implements View.OnClickListener {

    /**
     * Held so onClick can dismiss the same dialog this listener was built for.
     */
    public final b_2 dialog;

    public CancelDialogClickListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses on every click; there is no other action.
        dialog.dismiss();
    }
}
