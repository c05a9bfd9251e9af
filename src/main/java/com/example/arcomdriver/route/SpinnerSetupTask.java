/*
 * Fills the add-stop screen's next-stop spinner from the activity's stop labels and keeps the
 * activity's nextStopId in step with the selection. It then sends a geocode request for the second
 * stop's title. All state lives on the activity reached through the callback holder, which this
 * task only reads and writes. Because it sets adapters and listeners on views, it has to run on
 * the main thread.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import java.io.IOException;

import app.callbacks.AddStopPlanningRouteStopsCallback;
import app.callbacks.AddStopPlanningGeocodeCallback;
import app.sync.ApiRequests;

public final class SpinnerSetupTask implements Runnable {
    public final AddStopPlanningRouteStopsCallback holder;

    public SpinnerSetupTask(AddStopPlanningRouteStopsCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // stopLabels supplies the visible rows. stopDetails must line up with it index for index,
        // because the selection listener reads stopDetails at the chosen position.
        ArrayAdapter<String > stringArrayAdapter = new ArrayAdapter<String>(holder.activity, R.layout.spinner_item, holder.activity.stopLabels);
        stringArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        holder.activity.addNextSpinner.setAdapter(stringArrayAdapter);

        holder.activity.addNextSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 becomes "0"; every other position gives the chosen stop's sequence.
                holder.activity.nextStopId = (i == 0) ? "0" : holder.activity.stopDetails.get(i);
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // call location API
        System.out.println("Current location:" + holder.activity.stopItems.get(1).title);
        System.out.println("Current location:" + holder.activity.stopLabels.get(1));
        // Index 1 is read here, so stopItems and stopLabels each need at least two entries, or get
        // throws IndexOutOfBoundsException.
        String query = holder.activity.stopItems.get(1).title;
        try {
            // The result is handled by AddStopPlanningGeocodeCallback with the activity; if
            // sending fails, the error is only printed and no geocode request is made.
            ApiRequests.getInstance().geocode(query, new AddStopPlanningGeocodeCallback(holder.activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
