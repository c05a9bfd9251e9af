/*
 * Click handler that only dismisses the AlertDialog passed to its constructor; it matches
 * UpdateCustomerDialogCancelListener.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class UpdateCustomerDialogCloseListener implements View.OnClickListener {
        public final AlertDialog dialog11;


        public UpdateCustomerDialogCloseListener(AlertDialog dialog) {
            this.dialog11 = dialog;
        }

        @Override
        public final void onClick(View v) {
            dialog11.dismiss();
        }
    }
