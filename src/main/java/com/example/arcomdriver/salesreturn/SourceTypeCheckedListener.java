/*
 * Handles the return source radio buttons of the create screen. With a customer chosen, the
 * checked id picks a runnable for none, order or invoice and runs it; with no customer it puts the
 * buttons back on none and asks for a customer first.
 */
package com.example.arcomdriver.salesreturn;

import android.widget.RadioGroup;
import android.widget.Toast;

import com.bmobile.order.R;

public final class SourceTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final Activity_CreateSalesReturn activity;

    public SourceTypeCheckedListener(Activity_CreateSalesReturn activity) { this.activity = activity; }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // "Choose Customer" is the name held before a customer is picked.
        if (!activity.customerName.equals("Choose Customer")) {
            Runnable action;
            if (checkedId == R.id.radioNone) {
                action = new ResetNoneSourceRunnable(this);
            } else if (checkedId == R.id.radioOrder) {
                action = new OrderSourceRunnable(this);
            } else if (checkedId == R.id.radioInvoice) {
                action = new InvoiceSourceRunnable(this);
            } else {
                // Ids other than the three source buttons change nothing.
                return;
            }
            activity.runOnUiThread(action);
        } else {
            // All three buttons are set so that none is the single one marked.
            activity.radioNone.setChecked(true);
            activity.radioOrder.setChecked(false);
            activity.radioInvoice.setChecked(false);
            Toast.makeText(activity, "Please choose customer name!", Toast.LENGTH_SHORT).show();
        }
    }
}
