/*
 * Closes the dialog it holds when clicked; ProductDialogRunnable attaches it to the load dialog's
 * cancel button.
 */
package com.example.arcomdriver.route.deliverorders;

import android.app.Dialog;
import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
