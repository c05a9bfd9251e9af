/*
 * Binds two spinners on the AddStopHolder's activity: the stop spinner to stopNamesList and the
 * category spinner to categoryNames. Each writes its chosen position back to a field on the
 * activity, and the stop spinner also fills addressField from stopAddressesList. It sets adapters
 * and listeners on views, so it must run on the UI thread.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.callbacks.AddStopHolder;

import com.bmobile.order.R;

/**
 * Fills the stop and category spinners from the activity's lists and records the chosen positions
 * on the activity.
 */
public final class StopChoiceSpinnerSetupTask implements Runnable {

    public final AddStopHolder holder;

    public StopChoiceSpinnerSetupTask(AddStopHolder holder) {
        this.holder = holder;
    }

    public void run() {


        // The adapter holds the list passed in, so stopNamesList must be filled before this runs.
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter( holder.activity.getApplicationContext(), R.layout.spinner_item,holder.activity.stopNamesList);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        holder.activity.stopChoiceSpinner.setAdapter(spinnerArrayAdapter);

        holder.activity.stopChoiceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is treated as no stop chosen, and the address field is left as it
                // was.
                if(position == 0)
                {
                    holder.activity.selectedStop = 0;

                }else {

                    // The stored value is the spinner position itself, so it counts the entry at
                    // position 0 as an index.
                    holder.activity.selectedStop = position;
                    // Uses the same position in stopAddressesList, so both lists must stay
                    // index-aligned.
                    holder.activity.addressField.setText(holder.activity.stopAddressesList.get(position));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // This adapter also uses the activity's list directly, so later changes to categoryNames
        // appear after this adapter is notified.
        ArrayAdapter spinnerArrayAdapter2 = new ArrayAdapter( holder.activity.getApplicationContext(), R.layout.spinner_item,holder.activity.categoryNames);
        spinnerArrayAdapter2.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        holder.activity.categorySpinner.setAdapter(spinnerArrayAdapter2);

        holder.activity.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every category position is stored, including 0.
                holder.activity.selectedCategory = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
