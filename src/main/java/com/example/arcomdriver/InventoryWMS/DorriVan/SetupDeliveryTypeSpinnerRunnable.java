/*
 * Binds deliveryTypeSpinner to statusNames with a listener that stores the picked name, its
 * position and the parallel statusValues entry. The listener also toggles awbLayout on whether the
 * name contains "External". Afterwards, unless searchDateFilter equals emptyGuid, run finds the
 * statusValues entry equal to the stored searchDateFilter. From that entry it restores the spinner
 * row, the name and the AWB visibility, so an earlier chosen delivery type is shown again.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import java.io.PrintStream;

import app.dorrivan.handlers.DeliveryTypeCallback;

public final class SetupDeliveryTypeSpinnerRunnable implements Runnable {
  public final DeliveryTypeCallback holder;
  
  public SetupDeliveryTypeSpinnerRunnable(DeliveryTypeCallback deliveryTypeCallback) {
    this.holder = deliveryTypeCallback;
  }
  
  @Override
  public final void run() {
    ArrayAdapter<String> arrayAdapter = new ArrayAdapter(this.holder.activity.getApplicationContext(), R.layout.spinner_item, this.holder.activity.statusNames);
    arrayAdapter.setDropDownViewResource(androidx.appcompat.R.layout.support_simple_spinner_dropdown_item);
    this.holder.activity.deliveryTypeSpinner.setAdapter(arrayAdapter);
    this.holder.activity.deliveryTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
          @Override
          public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            View awbView;
            int visibility;
            // Position 0 clears selectedStatus, statusPosition and searchDateFilter; awbLayout
            // keeps its current visibility.
            if (position == 0) {
              SetupDeliveryTypeSpinnerRunnable.this.holder.activity.selectedStatus = "";
              SetupDeliveryTypeSpinnerRunnable.this.holder.activity.statusPosition = 0;
              SetupDeliveryTypeSpinnerRunnable.this.holder.activity.searchDateFilter = "";
            } else {
              SetupDeliveryTypeSpinnerRunnable.this.holder.activity.selectedStatus = parent.getSelectedItem().toString();
              SetupDeliveryTypeSpinnerRunnable.this.holder.activity.statusPosition = position;
              // statusValues is read at the same index as statusNames; for row 1 the stored value
              // is statusValues.get(1).
              SetupDeliveryTypeSpinnerRunnable.this.holder.activity.searchDateFilter = SetupDeliveryTypeSpinnerRunnable.this.holder.activity.statusValues.get(position);
              // The AWB field is only shown for external delivery types
              if (SetupDeliveryTypeSpinnerRunnable.this.holder.activity.selectedStatus.contains("External")) {
                awbView = SetupDeliveryTypeSpinnerRunnable.this.holder.activity.awbLayout;
                visibility = View.VISIBLE;
              } else {
                awbView = SetupDeliveryTypeSpinnerRunnable.this.holder.activity.awbLayout;
                visibility = View.GONE;
              } 
              // The field is shown only when the selected text contains "External"
              // (case-sensitive) and hidden otherwise.
              awbView.setVisibility(visibility);
            } 
            PrintStream printStream = System.out;
            StringBuilder stringBuilder = new StringBuilder("Selected CEdeliveryTypestringid:");
            androidx.emoji2.text.WidgetUtils.printAppended(stringBuilder, SetupDeliveryTypeSpinnerRunnable.this.holder.activity.searchDateFilter, printStream);
          }
          
          @Override
          public final void onNothingSelected(AdapterView<?> parent) {}
        });
    if (!this.holder.activity.searchDateFilter.equals(this.holder.activity.emptyGuid))
      for (int i = 0; i < this.holder.activity.statusValues.size(); i++) {
        // Matching is by value, not by the shown name; the name is then looked up at the same
        // index. For example, if searchDateFilter equals statusValues.get(4), row 4 is selected
        // and selectedStatus becomes statusNames.get(4). The loop does not break, so the last
        // equal value decides.
        if (this.holder.activity.statusValues.get(i).equals(this.holder.activity.searchDateFilter)) {
          this.holder.activity.selectedStatus = this.holder.activity.statusNames.get(i);
          this.holder.activity.statusPosition = i;
          this.holder.activity.searchDateFilter = this.holder.activity.statusValues.get(i);
          this.holder.activity.deliveryTypeSpinner.setSelection(i);
          // The AWB layout is set here too, so the restored row shows the field in step with its
          // name.
          if (this.holder.activity.selectedStatus.contains("External")) {
            this.holder.activity.awbLayout.setVisibility(View.VISIBLE);
          } else {
            this.holder.activity.awbLayout.setVisibility(View.GONE);
          } 
        } 
      }  
  }
}
