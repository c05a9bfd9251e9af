/*
 * Click listener that dismisses the AlertDialog it was built with; LoadTruckDialogTask attaches it
 * to its dialog's close icon.
 */
package com.example.arcomdriver.route;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissDialogClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }


}
