/*
 * Wires the approver spinner on the create-pick screen held by the callback: it sets the given
 * adapter and a listener that stores the chosen position in selectedAssigneeIndex. Non-zero
 * choices also mark the screen as changed. As a Runnable it can be posted to the thread that owns
 * the views, which Android requires for spinner calls.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.pick.CreatePickSalesRepCallback;

public final class ApproverSpinnerSetup implements Runnable {
    public final ArrayAdapter adapter;
    public final CreatePickSalesRepCallback holder;

    @Override
    public final void run() {
        CreatePickSalesRepCallback createPickSalesRepCallback = holder;
        createPickSalesRepCallback.pickList.assigneeSpinner.setAdapter(adapter);
        createPickSalesRepCallback.pickList.assigneeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                CreatePickList createPickList2;
                CreatePickSalesRepCallback createPickSalesRepCallback2 = ApproverSpinnerSetup.this.holder;
                // Position 0 resets the index without touching hasChanges, so a change
                // flagged earlier stays set.
                if (i == 0) {
                    createPickSalesRepCallback2.pickList.selectedAssigneeIndex = 0;
                } else {
                    createPickList2 = createPickSalesRepCallback2.pickList;
                    adapterView.getSelectedItem().toString();
                    // For a non-zero position the position is stored as-is. For example, choosing
                    // the third entry stores 2 and sets hasChanges to true.
                    createPickList2.selectedAssigneeIndex = i;
                    createPickList2.hasChanges=true;
                    System.out.println("afterapprover:"+createPickSalesRepCallback2.pickList.hasChanges);
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Keeps the callback, whose pickList owns the spinner, and the adapter that the spinner will
     * show when run executes.
     */
    public ApproverSpinnerSetup(CreatePickSalesRepCallback createPickSalesRepCallback, ArrayAdapter arrayAdapter) {
        this.holder = createPickSalesRepCallback;
        this.adapter = arrayAdapter;
    }
}
