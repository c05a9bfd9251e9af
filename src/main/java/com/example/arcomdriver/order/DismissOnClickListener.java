/*
 * Click listener that closes the dialog it was built with, whichever view it is attached to.
 */
package com.example.arcomdriver.order;

import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissOnClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
