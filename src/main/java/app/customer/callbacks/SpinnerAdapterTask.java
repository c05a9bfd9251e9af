/*
 * Binds the industry adapter to the create-customer screen's spinner and preselects the "Not
 * Assigned" entry. The adapter wraps the same industryValues list, so sorting that list first
 * makes the spinner show the names in sorted order.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

import com.example.arcomdriver.customer.Activity_CreateMasterCustomer;

import java.util.Collections;

public final class SpinnerAdapterTask implements Runnable {


    public final CustomerOptionsCallback callback;
    public final ArrayAdapter adapter;


    public SpinnerAdapterTask(CustomerOptionsCallback callback, ArrayAdapter adapter) {
        this.callback = callback;
        this.adapter = adapter;
    }


    public final void run() {
        CustomerOptionsCallback optionsCallback = callback;

        Collections.sort(optionsCallback.activity.industryValues);

        optionsCallback.activity.industrySpinner.setAdapter(adapter);

        Activity_CreateMasterCustomer activity = optionsCallback.activity;
        // indexOf returns -1 when "Not Assigned" is absent from the list, and that -1 is what gets
        // passed to setSelection.
        activity.industrySpinner
                .setSelection(activity.industryValues.indexOf("Not Assigned"));
    }

}
