/*
 * Binds deliveryTypeSpinner to statusNames and installs a listener that records the selected name,
 * its position and the parallel statusValues entry in searchDateFilter. The listener shows or
 * hides awbLayout depending on whether the name contains "External". When routeAddinEnabled is
 * set, run then picks the "Ship Via Route" entry as the default selection and fills the same three
 * fields directly. The adapter and listener are set up first, so the default row is applied to a
 * spinner that already has its items.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import java.io.PrintStream;

import app.dorrivan.handlers.DeliveryTypeCallback;

public final class SetupDeliveryTypeDefaultRunnable implements Runnable {
  public final DeliveryTypeCallback holder;
  
  public SetupDeliveryTypeDefaultRunnable(DeliveryTypeCallback deliveryTypeDefaultHost) {
    this.holder = deliveryTypeDefaultHost;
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
            // Position 0 clears all three fields but leaves awbLayout visibility as it was, since
            // only the else branch changes it.
            if (position == 0) {
              SetupDeliveryTypeDefaultRunnable.this.holder.activity.selectedStatus = "";
              SetupDeliveryTypeDefaultRunnable.this.holder.activity.statusPosition = 0;
              SetupDeliveryTypeDefaultRunnable.this.holder.activity.searchDateFilter = "";
            } else {
              SetupDeliveryTypeDefaultRunnable.this.holder.activity.selectedStatus = parent.getSelectedItem().toString();
              SetupDeliveryTypeDefaultRunnable.this.holder.activity.statusPosition = position;
              // statusValues must align with statusNames; for example, picking row 2 stores that
              // row's shown text and statusValues.get(2).
              SetupDeliveryTypeDefaultRunnable.this.holder.activity.searchDateFilter = SetupDeliveryTypeDefaultRunnable.this.holder.activity.statusValues.get(position);
              PrintStream printStream = System.out;
              StringBuilder stringBuilder = new StringBuilder("CEdeliveryTypestring:");
              androidx.emoji2.text.WidgetUtils.printAppended(stringBuilder, SetupDeliveryTypeDefaultRunnable.this.holder.activity.selectedStatus, printStream);
              // The AWB field is only shown for external delivery types
              if (SetupDeliveryTypeDefaultRunnable.this.holder.activity.selectedStatus.contains("External")) {
                // contains is case-sensitive, so only names holding "External" with that exact
                // casing show the field.
                awbView = SetupDeliveryTypeDefaultRunnable.this.holder.activity.awbLayout;
                visibility = View.VISIBLE;
              } else {
                awbView = SetupDeliveryTypeDefaultRunnable.this.holder.activity.awbLayout;
                visibility = View.GONE;
              } 
              awbView.setVisibility(visibility);
            } 
            PrintStream printStream = System.out;
            StringBuilder stringBuilder = new StringBuilder("Selected CEdeliveryTypestringid:");
            androidx.emoji2.text.WidgetUtils.printAppended(stringBuilder, SetupDeliveryTypeDefaultRunnable.this.holder.activity.searchDateFilter, printStream);
          }
          
          @Override
          public final void onNothingSelected(AdapterView<?> parent) {}
        });
    // With routing enabled, default to "Ship Via Route"
    if (this.holder.activity.routeAddinEnabled)
      for (int i = 0; i < this.holder.activity.statusNames.size(); i++) {
        // equals needs the exact text "Ship Via Route", and if no entry has it, nothing is
        // preselected. The loop has no break, so if the name appears more than once the last match
        // is kept.
        if (this.holder.activity.statusNames.get(i).equals("Ship Via Route")) {
          this.holder.activity.deliveryTypeSpinner.setSelection(i);
          // The fields are assigned here as well as through setSelection, so they hold the default
          // without relying on the listener.
          this.holder.activity.selectedStatus = this.holder.activity.statusNames.get(i);
          this.holder.activity.statusPosition = i;
          this.holder.activity.searchDateFilter = this.holder.activity.statusValues.get(i);
          PrintStream printStream = System.out;
          StringBuilder stringBuilder = new StringBuilder("Selected CEdeliveryTypestringid:");
          androidx.emoji2.text.WidgetUtils.printAppended(stringBuilder, this.holder.activity.searchDateFilter, printStream);
        } 
      }  
  }
}
