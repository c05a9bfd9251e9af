/*
 * Click listener for a button inside an AlertDialog on the create-customer screen: a click starts
 * the customer history activity from that screen and then dismisses the dialog that held the
 * button.
 */
package app.customer.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.customer.Activity_CreateMasterCustomer;
import com.example.arcomdriver.customer.Activity_CustomerHistory;

/**
 * Opens customer history from the create screen and closes the dialog that held the button.
 */
public final class OpenHistoryAfterCreateListener implements View.OnClickListener {
    public final Activity_CreateMasterCustomer context;
    public final AlertDialog dialog;

    public OpenHistoryAfterCreateListener(Activity_CreateMasterCustomer activity, AlertDialog alertDialog) {
        this.context = activity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        // The intent carries no extras, so nothing about the customer just created is passed
        // along.
        Intent i = new Intent(this.context, Activity_CustomerHistory.class);
        this.context.startActivity(i);
        // Dismissed after starting the activity so the dialog doesn't remain when returning.
        this.dialog.dismiss();
    }
}
