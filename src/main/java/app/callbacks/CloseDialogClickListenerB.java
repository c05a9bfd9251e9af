package app.callbacks;

import android.view.View;

/**
 * Dismisses its stored AppCompat alert dialog whenever any view it is attached to is clicked.
 */
public final class CloseDialogClickListenerB implements View.OnClickListener {

    public final androidx.appcompat.app.AlertDialog dialog;

    public CloseDialogClickListenerB(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

}
