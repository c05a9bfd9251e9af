/*
 * Dismisses the dialog it holds on click; ProductDialogRunnable wires it to the close image of the
 * load dialog, so it acts like cancel.
 */
package com.example.arcomdriver.route.deliverorders;

import android.app.Dialog;
import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
