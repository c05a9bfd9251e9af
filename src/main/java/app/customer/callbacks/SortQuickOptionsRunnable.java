/*
 * On the UI thread, sorts industryNames in natural string order, which is the list the adapter
 * wraps. It then sets that adapter on the industry spinner and selects "Not Assigned".
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

import com.example.arcomdriver.customer.Activity_CreateQuickCustomer;

import java.util.Collections;

public final class SortQuickOptionsRunnable implements Runnable {
    public final QuickCustomerOptionsCallback owner;
    public final ArrayAdapter<String> dataAdapter;

    public SortQuickOptionsRunnable(QuickCustomerOptionsCallback owner, ArrayAdapter<String> dataAdapter) {
        this.owner = owner;
        this.dataAdapter = dataAdapter;
    }

    @Override
    public void run() {
        Collections.sort(owner.activity.industryNames);
        owner.activity.industrySpinner.setAdapter(dataAdapter);
        Activity_CreateQuickCustomer activity = owner.activity;
        // indexOf runs after the sort, so it finds the sorted position; it returns -1 when no such
        // name exists.
        activity.industrySpinner.setSelection(activity.industryNames.indexOf("Not Assigned"));
    }
}
