/*
 * Fills the add-stop screen's two spinners from the activity's lists and records what the user
 * picks. The stop spinner stores the picked position in selectedStopIndex and, for positions above
 * 0, copies the address at the same index into the autocomplete field. The category spinner stores
 * its position in selectedCategoryIndex. existingStopNames and existingAddresses are read as
 * parallel lists.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.callbacks.AddStopPlanningStopListCallback;

import com.bmobile.order.R;

public final class SpinnerSetupRunnable implements Runnable {
   public final AddStopPlanningStopListCallback screen;

   public SpinnerSetupRunnable(AddStopPlanningStopListCallback callback) {
      this.screen = callback;
   }

   @Override
   public void run() {
      ArrayAdapter arrayAdapter2 = new ArrayAdapter(this.screen.activity.getApplicationContext(), R.layout.spinner_item, this.screen.activity.existingStopNames);
      arrayAdapter2.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
      this.screen.activity.stopSpinner.setAdapter(arrayAdapter2);
      this.screen.activity.stopSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> adapter, View tv, int position, long id) {
            // Both branches store the position. Position 0 leaves any typed address in the
            // autocomplete field untouched.
            if (position == 0) {
               screen.activity.selectedStopIndex = 0;
            } else {
               screen.activity.selectedStopIndex = position;
               // Example: picking position 3 writes existingAddresses.get(3). If that list is
               // shorter than the name list, this throws IndexOutOfBoundsException.
               screen.activity.stopAutocomplete.setText(screen.activity.existingAddresses.get(position));
            }
         }

         @Override
         public void onNothingSelected(AdapterView<?> v) {
         }
      });
      ArrayAdapter spinnerCode = new ArrayAdapter(this.screen.activity.getApplicationContext(), R.layout.spinner_item, screen.activity.categoryNames);
      spinnerCode.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
      this.screen.activity.categorySpinner.setAdapter(spinnerCode);
      this.screen.activity.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> adapter, View tv, int position, long id) {
            // Every position is stored here, including 0, because this list has no prompt
            // handling.
            screen.activity.selectedCategoryIndex = position;
         }

         @Override
         public void onNothingSelected(AdapterView<?> v) {
         }
      });
   }
}
