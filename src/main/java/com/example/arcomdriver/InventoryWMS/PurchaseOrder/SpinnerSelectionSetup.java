/*
 * Preselects entries for activity.userName in two spinners. Names are compared with every space
 * removed. A match in billAddressNames sets selectedSalesRepIndex and selects that row in
 * salesRepSpinner. Then approverSpinner gets the adapter and a listener, and a match in
 * salesRepNames sets selectedApproverIndex and selects that row in approverSpinner.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.host.CreatePoSalesRepCallback;

public final class SpinnerSelectionSetup implements Runnable {
    public final CreatePoSalesRepCallback holder;
    public final ArrayAdapter adapter;

    public SpinnerSelectionSetup(CreatePoSalesRepCallback holder, ArrayAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public final void run() {
        CreatePoSalesRepCallback holder = this.holder;
        int i = 0;
        // The loop does not stop at a match, so with duplicate names the last matching index wins.
        // "Ann Lee" matches "AnnLee".
        while (i < holder.activity.billAddressNames.size()) {
            if (holder.activity.billAddressNames.get(i).replace(" ", "").equals(holder.activity.userName.replace(" ", ""))) {
                String string = holder.activity.billAddressNames.get(i);
                holder.activity.getClass();
                holder.activity.selectedSalesRepIndex = i;
                holder.activity.salesRepSpinner.setSelection(i);
            }
            i += 1;
        }
        holder.activity.approverSpinner.setAdapter(adapter);
        // Both branches store the selected position, so selectedApproverIndex follows the spinner,
        // position 0 included.
        holder.activity.approverSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 0) {
                    holder.activity.getClass();
                    holder.activity.selectedApproverIndex = 0;
                } else {
                    String selectedItem = adapterView.getSelectedItem().toString();
                    holder.activity.getClass();
                    holder.activity.selectedApproverIndex = position;
                }
            }

            public final void onNothingSelected(AdapterView<?> adapterView) {}
        });
        int j = 0;
        // The index j is applied to approverSpinner, whose adapter was set above, so positions in
        // salesRepNames are taken as positions in that adapter.
        while (j < holder.activity.salesRepNames.size()) {
            if (holder.activity.salesRepNames.get(j).replace(" ", "").equals(holder.activity.userName.replace(" ", ""))) {
                String salesRepName = holder.activity.salesRepNames.get(j);
                holder.activity.getClass();
                holder.activity.selectedApproverIndex = j;
                holder.activity.approverSpinner.setSelection(j);
            }
            j += 1;
        }
    }
}
