/*
 * Binds two spinners from the SourceListCallback holder's activity: sourceWarehouseSpinner shows
 * warehouseLabels, and destWarehouseSpinner shows pendingTransfers. Each listener stores the
 * visible text of the chosen row as a filter and the row number as an index: warehouseFilter with
 * statusIndex, and destWarehouseFilter with pageIndex. Row 0 clears the filter and zeroes the
 * index. No preselection is done, so the fields change only when a selection is reported.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.dorrivan.handlers.SourceListCallback;

public final class SetupSpinnersRunnable implements Runnable {
  public final SourceListCallback holder;
  
  public SetupSpinnersRunnable(SourceListCallback sourceListCallback) {
    this.holder = sourceListCallback;
  }
  
  @Override
  public final void run() {
    // warehouseLabels (filled by SourceListCallback) is the list behind the source spinner, so the
    // chosen label text becomes the filter.
    ArrayAdapter<String> arrayAdapter = new ArrayAdapter(this.holder.activity.getApplicationContext(), R.layout.spinner_item, this.holder.activity.warehouseLabels);
    arrayAdapter.setDropDownViewResource(androidx.appcompat.R.layout.support_simple_spinner_dropdown_item);
    this.holder.activity.sourceWarehouseSpinner.setAdapter(arrayAdapter);
    this.holder.activity.sourceWarehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
          @Override
          public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Row 0 is the placeholder: warehouseFilter becomes empty and statusIndex becomes 0.
            if (position == 0) {
              SetupSpinnersRunnable.this.holder.activity.warehouseFilter = "";
              SetupSpinnersRunnable.this.holder.activity.statusIndex = 0;
            } else {
              // The filter is the row text itself; for example, choosing row 2 sets
              // warehouseFilter to the third warehouseLabels entry and statusIndex to 2.
              SetupSpinnersRunnable.this.holder.activity.warehouseFilter = parent.getSelectedItem().toString();
              SetupSpinnersRunnable.this.holder.activity.statusIndex = position;
            } 
          }
          
          @Override
          public final void onNothingSelected(AdapterView<?> parent) {}
        });
    // The adapter variable is reused; the source spinner already holds its own adapter.
    arrayAdapter = new ArrayAdapter(this.holder.activity.getApplicationContext(), R.layout.spinner_item, this.holder.activity.pendingTransfers);
    arrayAdapter.setDropDownViewResource(androidx.appcompat.R.layout.support_simple_spinner_dropdown_item);
    this.holder.activity.destWarehouseSpinner.setAdapter(arrayAdapter);
    this.holder.activity.destWarehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
          @Override
          public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The destination follows the same rule: row 0 clears destWarehouseFilter and sets
            // pageIndex to 0, and any other row stores its text and position.
            if (position == 0) {
              SetupSpinnersRunnable.this.holder.activity.destWarehouseFilter = "";
              SetupSpinnersRunnable.this.holder.activity.pageIndex = 0;
            } else {
              SetupSpinnersRunnable.this.holder.activity.destWarehouseFilter = parent.getSelectedItem().toString();
              SetupSpinnersRunnable.this.holder.activity.pageIndex = position;
            } 
          }
          
          @Override
          public final void onNothingSelected(AdapterView<?> parent) {}
        });
  }
}
