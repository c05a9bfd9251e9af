/*
 * Fills the requestedBySpinner of the activity held by PickListAssigneeCallback with assigneeNames
 * and stores each choice in assigneeFilter. Position 0 sets the filter to an empty string, so the
 * first entry is the no-filter choice. Other positions store the selected item's text and print it
 * to standard output after the advanceSearchsalesrep: prefix.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.emoji2.text.WidgetUtils;

import com.bmobile.order.R;

import java.io.PrintStream;

import app.pick.PickListAssigneeCallback;

public final class ServerErrorTask implements Runnable {
    public final PickListAssigneeCallback owner;

    @Override
    public final void run() {
        // Each run builds a new adapter and listener, replacing any that an earlier call set on
        // the spinner.
        ArrayAdapter spinnerCustomerAdapter = new ArrayAdapter(this.owner.activity.getApplicationContext(), R.layout.spinner_item, this.owner.activity.assigneeNames);
        spinnerCustomerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        this.owner.activity.requestedBySpinner.setAdapter(spinnerCustomerAdapter);
        this.owner.activity.requestedBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ServerErrorTask.this.owner.activity.assigneeFilter = "";
                    ServerErrorTask.this.owner.activity.getClass();
                } else {
                    ServerErrorTask.this.owner.activity.assigneeFilter = parent.getSelectedItem().toString();
                    ServerErrorTask.this.owner.activity.getClass();
                    PrintStream out = System.out;
                    WidgetUtils.printAppended(new StringBuilder("advanceSearchsalesrep:"), ServerErrorTask.this.owner.activity.assigneeFilter, out);
                }

            }

            // Losing the selection leaves assigneeFilter at its last value.
            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public ServerErrorTask(PickListAssigneeCallback callback) {
        this.owner = callback;
    }

}
