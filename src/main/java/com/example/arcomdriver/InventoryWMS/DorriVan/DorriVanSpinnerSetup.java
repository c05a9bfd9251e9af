/*
 * Fills the activity's source and destination warehouse spinners from warehouseLabels, keeps the
 * activity's filter fields in step with each choice, restores any saved choice and then locks both
 * spinners. Both listeners treat position 0 as "no warehouse" and clear their fields. Any other
 * position copies the label and index, and looks up a value at the same index. So warehouseLabels
 * must stay index-aligned with warehouseNames and approvedTransfers. Either listener pushes a
 * destination equal to the source back to position 0.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.dorrivan.handlers.WarehouseSelectCallback;

public final class DorriVanSpinnerSetup implements Runnable {

    public final WarehouseSelectCallback owner;

    public DorriVanSpinnerSetup(WarehouseSelectCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WarehouseSelectCallback owner = this.owner;

    {

        // The adapter is built on the application context, and spinner position k shows
        // warehouseLabels index k.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(owner.activity.getApplicationContext(), R.layout.spinner_item, owner.activity.warehouseLabels);

        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        owner.activity.fromWarehouseSpinner.setAdapter(adapter);
        owner.activity.fromWarehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    owner.activity.warehouseFilter = "";
                    owner.activity.statusIndex = 0;
                    owner.activity.statusFilter = "";

                } else {
                    // Example: with labels ["All", "Main", "North"], picking position 2 sets
                    // warehouseFilter to "North", statusIndex to 2 and statusFilter to
                    // warehouseNames entry 2.
                    owner.activity.warehouseFilter = parent.getSelectedItem().toString();
                    owner.activity.statusIndex = position;
                    owner.activity.statusFilter = owner.activity.warehouseNames.get(position);

                    // Choosing a source that matches the current destination resets the
                    // destination spinner, so this choice does not leave the two equal.
                    if (owner.activity.destWarehouseFilter.equals(owner.activity.warehouseFilter)) {
                        owner.activity.toWarehouseSpinner.setSelection(0);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });


        // Restores the saved source: each warehouseNames entry equal to statusFilter selects that
        // position. The loop doesn't stop at a match, so with duplicates the last one wins.
        if(!owner.activity.statusFilter.equals(owner.activity.emptyGuid)){
            for(int k=0;k<owner.activity.warehouseNames.size();k++){
                if(owner.activity.statusFilter.equals(owner.activity.warehouseNames.get(k))){

                    owner.activity.fromWarehouseSpinner.setSelection(k);
                    owner.activity.warehouseFilter = owner.activity.warehouseLabels.get(k);

                    owner.activity.statusIndex = k;
                }
            }
        }
        // Locked after setup so the user cannot change it; the code above still sets it.
        owner.activity.fromWarehouseSpinner.setEnabled(false);

    }


        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(owner.activity.getApplicationContext(), R.layout.spinner_item, owner.activity.warehouseLabels);

        adapter2.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

        owner.activity.toWarehouseSpinner.setAdapter(adapter2);
        owner.activity.toWarehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {

                    owner.activity.destWarehouseFilter = "";
                    owner.activity.pageIndex = 0;
                    owner.activity.approverName = "";

                } else {

                    owner.activity.destWarehouseFilter =     parent.getSelectedItem().toString();
                    owner.activity.pageIndex = position;
                    owner.activity.approverName = owner.activity.approvedTransfers.get(position);

                    // Same guard as in the source listener: a destination equal to the current
                    // source falls back to position 0.
                    if (owner.activity.destWarehouseFilter.equals(owner.activity.warehouseFilter)) {
                        owner.activity.toWarehouseSpinner.setSelection(0);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Restores the saved destination by matching approverName against approvedTransfers, with
        // the last match winning as above.
        if(!owner.activity.approverName.equals(owner.activity.emptyGuid)){
            for(int k=0;k<owner.activity.approvedTransfers.size();k++){
                if(owner.activity.approverName.equals(owner.activity.approvedTransfers.get(k))){

                    owner.activity.toWarehouseSpinner.setSelection(k);
                    owner.activity.destWarehouseFilter = owner.activity.pendingTransfers.get(k);

                    owner.activity.pageIndex = k;
                }
            }
        }
        // Locked like the source spinner.
        owner.activity.toWarehouseSpinner.setEnabled(false);




    }
}
