/*
 * Binds the requested-by spinner to the activity's assigneeList and mirrors the chosen entry into
 * assigneeFilter, logging each non-empty choice.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.pack.callback.AssigneeListCallback;

public final class SalesRepFilterSetup implements Runnable {

    public final AssigneeListCallback owner;

    public SalesRepFilterSetup(AssigneeListCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {

        AssigneeListCallback owner = this.owner;

        {

            // Spinner position k shows assigneeList index k.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(owner.activity.getApplicationContext(), R.layout.spinner_item, owner.activity.assigneeList);

            adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            owner.activity.requestedBySpinner.setAdapter(adapter);
            owner.activity.requestedBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Position 0 clears the filter to an empty string. Any other position stores
                    // the entry's own text, e.g. "Rep A" at position 1 of ["All", "Rep A"].
                    if (position == 0) {

                        owner.activity.assigneeFilter = "";

                    } else {

                        owner.activity.assigneeFilter = parent.getSelectedItem().toString();
                        // Printed to standard output, which Android routes to logcat.
                        System.out.println("advanceSearchsalesrep:" + owner.activity.assigneeFilter);

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }
    }

}
