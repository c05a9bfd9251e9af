/*
 * Binds statusSpinner to the activity's filterNames and installs a listener that copies the chosen
 * entry's text into assigneeFilter. No parallel id list is read: the filter is the visible text
 * itself.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.dorrivan.handlers.StatusOptionsCallback;

public final class SetupPaymentSpinnerRunnable implements Runnable {
  public final StatusOptionsCallback holder;
  
  public SetupPaymentSpinnerRunnable(StatusOptionsCallback statusOptionsCallback) {
    this.holder = statusOptionsCallback;
  }
  
  @Override
  public final void run() {
    ArrayAdapter<String> arrayAdapter = new ArrayAdapter(this.holder.activity.getApplicationContext(), R.layout.spinner_item, this.holder.activity.filterNames);
    arrayAdapter.setDropDownViewResource(androidx.appcompat.R.layout.support_simple_spinner_dropdown_item);
    this.holder.activity.statusSpinner.setAdapter(arrayAdapter);
    this.holder.activity.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
          @Override
          public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the placeholder, so assigneeFilter is cleared rather than set to its
            // label.
            if (position == 0) {
              SetupPaymentSpinnerRunnable.this.holder.activity.assigneeFilter = "";
            } else {
              // getSelectedItem returns the adapter's item at the selected position, here a string
              // from filterNames.
              SetupPaymentSpinnerRunnable.this.holder.activity.assigneeFilter = parent.getSelectedItem().toString();
            } 
            SetupPaymentSpinnerRunnable.this.holder.activity.getClass();
          }
          
          @Override
          public final void onNothingSelected(AdapterView<?> parent) {}
        });
  }
}
