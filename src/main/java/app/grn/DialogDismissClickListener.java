package app.grn;

import android.view.View;

//click listener-dialog dismiss
public final class DialogDismissClickListener implements View.OnClickListener {
    /**
     * The dialog this listener closes; the same instance is dismissed on every click.
     */
    public final androidx.appcompat.app.b_2 dialog;

    public DialogDismissClickListener(androidx.appcompat.app.b_2 dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Dismissing an already closed dialog is not guarded here; repeated clicks call dismiss
        // again.
        this.dialog.dismiss();
    }
}
