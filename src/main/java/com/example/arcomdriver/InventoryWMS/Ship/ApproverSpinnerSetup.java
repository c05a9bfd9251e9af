/*
 * Binds the given adapter to the ship-method spinner, which is the view held in assigneeSpinner,
 * and reacts to each selection by updating the screen's ship-method state and showing or hiding
 * the delivery controls. The host's shipList holds the shared state: selectedShipMethod,
 * shipMethodIndex, isDelivered and hasChanges, plus the views toggled here. Position 0 acts as a
 * no-selection entry that resets that state.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import java.io.PrintStream;

import app.network.callbacks.ShipMethodSpinnerCallback;

/**
 * Binds the given adapter to the approver spinner and wires the item-selection listener
 * that controls the delivered-checkbox, delivery-layout and tracking-layout visibility.
 */
public final class ApproverSpinnerSetup implements Runnable {

    public final ShipMethodSpinnerCallback host;
    public final ArrayAdapter adapter;

    public ApproverSpinnerSetup(ShipMethodSpinnerCallback host, ArrayAdapter adapter) {
        this.host = host;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // The adapter must be set before the listener, so the listener only ever sees positions
        // that exist in this adapter.
        host.shipList.assigneeSpinner.setAdapter(adapter);
        host.shipList.assigneeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears the method and hides the checkbox and tracking layout, without
                // setting hasChanges.
                if (position == 0) {
                    host.shipList.selectedShipMethod = "";
                    host.shipList.shipMethodIndex = 0;
                    host.shipList.deliveredCheckBox.setVisibility(View.GONE);
                    host.shipList.isDelivered = false;
                    host.shipList.findViewById(R.id.trackingLayout).setVisibility(View.GONE);
                } else {
                    host.shipList.hasChanges = true;
                    // The stored method is the displayed item text itself, so the "Route" test
                    // below depends on that label wording.
                    host.shipList.selectedShipMethod = parent.getSelectedItem().toString();
                    PrintStream out = System.out;
                    androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("selectedSapprover:"), host.shipList.selectedShipMethod, out);
                    // Any method whose text contains "Route" hides every delivery control and
                    // forces isDelivered to false.
                    if (host.shipList.selectedShipMethod.contains("Route")) {
                        host.shipList.deliveredCheckBox.setVisibility(View.GONE);
                        host.shipList.deliveryLayout.setVisibility(View.GONE);
                        host.shipList.findViewById(R.id.trackingLayout).setVisibility(View.GONE);
                        host.shipList.deliveredCheckBox.setVisibility(View.GONE);
                        host.shipList.isDelivered = false;
                    } else {
                        host.shipList.deliveredCheckBox.setVisibility(View.VISIBLE);
                        host.shipList.findViewById(R.id.trackingLayout).setVisibility(View.VISIBLE);
                        // The delivery layout and isDelivered follow the checkbox's current state,
                        // so a box ticked earlier stays in effect after switching between
                        // non-route methods.
                        if (host.shipList.deliveredCheckBox.isChecked()) {
                            host.shipList.deliveryLayout.setVisibility(View.VISIBLE);
                            host.shipList.isDelivered = true;
                        } else {
                            host.shipList.deliveryLayout.setVisibility(View.GONE);
                            host.shipList.isDelivered = false;
                        }
                    }
                    // The index is saved only for real selections; position 0 saves 0 in its own
                    // branch.
                    host.shipList.shipMethodIndex = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
