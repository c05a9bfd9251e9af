/*
 * UI-thread task that binds the net-terms adapter from TermLoadCallback to the update screen's
 * spinner and restores the customer's stored net terms.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;

public final class SetTermAdapterTask implements Runnable {
    public final TermLoadCallback callback;
    public final ArrayAdapter adapter;

    public SetTermAdapterTask(TermLoadCallback owner, ArrayAdapter adapter) {
        this.callback = owner;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        TermLoadCallback termLoadCallback = this.callback;
        termLoadCallback.activity.netTermsSpinner.setAdapter(this.adapter);
        System.out.println("netterms---" + termLoadCallback.activity.netTermsId);
        // The selection is skipped for the text "null" and for the all-zeros id. Otherwise the
        // index in netTermsIds is used; for example, the first loaded term sits at position 1,
        // behind the "Not Assigned" row.
        if (!termLoadCallback.activity.netTermsId.equals("null") && !termLoadCallback.activity.netTermsId.equals("00000000-0000-0000-0000-000000000000")) {
            Activity_UpdateMasterCustomer activity_updateMasterCustomer = termLoadCallback.activity;
            activity_updateMasterCustomer.netTermsSpinner.setSelection(activity_updateMasterCustomer.netTermsIds.indexOf(activity_updateMasterCustomer.netTermsId));
        }
    }
}
