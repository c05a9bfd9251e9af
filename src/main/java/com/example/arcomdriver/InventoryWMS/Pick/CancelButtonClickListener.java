/*
 * Dismisses the AlertDialog passed to its constructor whenever the view it is attached to is
 * clicked, as used by the close-confirmation dialog's cancel button.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CancelButtonClickListener implements View.OnClickListener {
        public final AlertDialog dialog;

        public CancelButtonClickListener(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            dialog.dismiss();
        }
    }
