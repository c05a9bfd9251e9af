/*
 * Binds customer names to the stop-planning spinner, then starts loading the route's drafted
 * stops. Choosing a position other than 0 records the index and copies the matching entry of
 * customerAddresses into stopAutocomplete; position 0 records 0 only. After the listener is set,
 * getDraftedRouteStops is called with the activity's routeId, token and a new
 * AddStopPlanningRouteStopsCallback, so the stops request starts only after the spinner is bound.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import java.io.IOException;

import app.callbacks.WarehouseListCallback;
import app.callbacks.AddStopPlanningRouteStopsCallback;
import app.sync.ApiRequests;

public final class StopSpinnerInitTask implements Runnable {
    public final WarehouseListCallback holder;

    @Override
    public final void run() {
        WarehouseListCallback warehouseListCallback = this.holder;
        Activity_AddStopPlanningBK activity = warehouseListCallback.activity;
        ArrayAdapter arrayAdapter = new ArrayAdapter(warehouseListCallback.activity.getApplicationContext(), R.layout.spinner_item, activity.customerNames);
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        activity.customerSpinner.setAdapter(arrayAdapter);
        activity.customerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Activity_AddStopPlanningBK planning = StopSpinnerInitTask.this.holder.activity;
                if (i == 0) {
                    planning.selectedCustomerIndex = 0;
                } else {
                    planning.selectedCustomerIndex = i;
                    // Addresses are looked up by spinner position, so customerAddresses must hold
                    // an entry at every selectable index from 1 up.
                    planning.stopAutocomplete.setText(planning.customerAddresses.get(i));
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        String routeId = activity.routeId;
        try {
            ApiRequests instance = ApiRequests.getInstance();
            String token = activity.token;
            AddStopPlanningRouteStopsCallback routeStopsCallback = new AddStopPlanningRouteStopsCallback(activity);
            ApiRequests.getDraftedRouteStops(routeId, token, routeStopsCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public StopSpinnerInitTask(WarehouseListCallback warehouseListCallback) {
        this.holder = warehouseListCallback;
    }
}
