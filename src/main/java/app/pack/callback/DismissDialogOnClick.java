/*
 * Click listener that closes the dialog it was constructed with, whichever view is clicked.
 */
package app.pack.callback;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogOnClick implements View.OnClickListener {
    public final Dialog dialog;
    public DismissDialogOnClick(Dialog d) { this.dialog = d; }
    @Override public void onClick(View v) { dialog.dismiss(); }
}
