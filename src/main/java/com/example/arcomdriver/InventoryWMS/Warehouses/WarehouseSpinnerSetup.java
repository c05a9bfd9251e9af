/*
 * Fills the type spinner on spinnerContext.activity from its typeFilterItems list and keeps
 * selectedType in step with the user's choice. The adapter is built over typeFilterItems as it
 * stands when run is called. Position 0 clears selectedType to "", so the first entry acts as no
 * filter; any other position stores that entry's text.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.warehouse.callbacks.DetailsCallback;

import com.bmobile.order.R;

public final class WarehouseSpinnerSetup implements Runnable {
    public final DetailsCallback spinnerContext;

    public WarehouseSpinnerSetup(DetailsCallback spinnerContext) {
        this.spinnerContext = spinnerContext;
    }

    public void run() {

        System.out.println("advSearchwType:" + spinnerContext.activity.typeFilterItems.size());
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(spinnerContext.activity.getApplicationContext(),
                R.layout.spinner_item, spinnerContext.activity.typeFilterItems);

        dataAdapter2.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);


        spinnerContext.activity.typeSpinner.setAdapter(dataAdapter2);

        spinnerContext.activity.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its initial selection at position 0, so selectedType
                // starts as "" once the adapter is set.
                if (position == 0) {
                    spinnerContext.activity.selectedType = "";
                } else {
                    // getSelectedItem returns the entry at position. For example, choosing index 2
                    // stores the third entry's text.
                    String selectedItem = parent.getSelectedItem().toString();
                    spinnerContext.activity.selectedType = selectedItem;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }
}
