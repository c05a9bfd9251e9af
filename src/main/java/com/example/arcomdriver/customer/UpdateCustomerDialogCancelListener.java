/*
 * Click handler that only dismisses the AlertDialog it was given; the dialog is fixed at
 * construction.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class UpdateCustomerDialogCancelListener implements View.OnClickListener {
        public final AlertDialog dialog11;
        public UpdateCustomerDialogCancelListener(AlertDialog dialog11) {
            this.dialog11 = dialog11;
        }

        @Override
        public final void onClick(View v) {
            dialog11.dismiss();
        }
    }
