/*
 * Runnable that binds the activity's route names to its route spinner and chooses the first
 * selection from the user's role.
 */
package com.example.arcomdriver.salesreturn;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;

public final class RouteSpinnerTask implements Runnable {
    public final Activity_CreateSalesReturn.RouteListCallback owner;

    public RouteSpinnerTask(Activity_CreateSalesReturn.RouteListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(owner.activity.getApplicationContext(), R.layout.spinner_item, owner.activity.routeNames);

        spinnerArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        owner.activity.routeSpinner.setAdapter(spinnerArrayAdapter);
        // Roles containing "Route" preselect the position of one fixed id in routeIds, which
        // relies on routeIds and routeNames sharing positions; indexOf gives -1 when that id is
        // absent. Every other role starts at the first entry.
        if (owner.activity.userRole.contains("Route")) {
            owner.activity.routeSpinner.setSelection(owner.activity.routeIds.indexOf("f6647012-70e9-459b-8884-52fc40a2c2ce"));
        } else {
            owner.activity.routeSpinner.setSelection(0);
        }
    }
}
