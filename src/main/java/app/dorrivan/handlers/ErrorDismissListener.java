package app.dorrivan.handlers;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Click handler that only closes the dialog it was built with.
 */
public final class ErrorDismissListener implements View.OnClickListener {
    public final b_2 dialog;

    public ErrorDismissListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
