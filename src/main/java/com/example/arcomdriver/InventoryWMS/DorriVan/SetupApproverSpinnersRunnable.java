/*
 * Binds two spinners on the activity reached through the RequestedByListCallback holder:
 * requestedBySpinner lists requestedByNames, and approverSpinner lists deliveryTypes. Each spinner
 * gets a listener that turns a picked position into an index and a filter value. The filter value
 * comes from a parallel list, approverNames for the first spinner and deliveryTypeLabels for the
 * second. Position 0 clears both the index and the filter. Nothing is preselected here, so the
 * current filters stay as they are until a selection is reported.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import java.io.PrintStream;

import app.dorrivan.handlers.RequestedByListCallback;

public final class SetupApproverSpinnersRunnable implements Runnable {
  public final RequestedByListCallback holder;
  
  public SetupApproverSpinnersRunnable(RequestedByListCallback requestedByListCallback) {
    this.holder = requestedByListCallback;
  }
  
  @Override
  public final void run() {
    // The adapter shows requestedByNames, but the listener stores approverNames at the same
    // position, so both lists need the same order and length.
    ArrayAdapter<String> arrayAdapter = new ArrayAdapter(this.holder.activity.getApplicationContext(), R.layout.spinner_item, this.holder.activity.requestedByNames);
    arrayAdapter.setDropDownViewResource(androidx.appcompat.R.layout.support_simple_spinner_dropdown_item);
    this.holder.activity.requestedBySpinner.setAdapter(arrayAdapter);
    this.holder.activity.requestedBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
          @Override
          public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the placeholder row: deliveryTypeIndex goes back to 0 and reasonFilter
            // is cleared.
            if (position == 0) {
              SetupApproverSpinnersRunnable.this.holder.activity.getClass();
              SetupApproverSpinnersRunnable.this.holder.activity.deliveryTypeIndex = 0;
              SetupApproverSpinnersRunnable.this.holder.activity.reasonFilter = "";
            } else {
              SetupApproverSpinnersRunnable.this.holder.activity.deliveryTypeIndex = position;
              parent.getSelectedItem().toString();
              SetupApproverSpinnersRunnable.this.holder.activity.getClass();
              // For example, choosing row 3 sets deliveryTypeIndex to 3 and reasonFilter to
              // approverNames.get(3).
              SetupApproverSpinnersRunnable.this.holder.activity.reasonFilter = SetupApproverSpinnersRunnable.this.holder.activity.approverNames.get(position);
            } 
            PrintStream printStream = System.out;
            StringBuilder stringBuilder = new StringBuilder("Selected requested by:");
            androidx.emoji2.text.WidgetUtils.printAppended(stringBuilder, SetupApproverSpinnersRunnable.this.holder.activity.reasonFilter, printStream);
          }
          
          @Override
          public final void onNothingSelected(AdapterView<?> parent) {}
        });
    // The local adapter variable is reused for the second spinner; the first spinner keeps its own
    // adapter reference.
    arrayAdapter = new ArrayAdapter(this.holder.activity.getApplicationContext(), R.layout.spinner_item, this.holder.activity.deliveryTypes);
    arrayAdapter.setDropDownViewResource(androidx.appcompat.R.layout.support_simple_spinner_dropdown_item);
    this.holder.activity.approverSpinner.setAdapter(arrayAdapter);
    this.holder.activity.approverSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
          @Override
          public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 resets reasonIndex to 0 and clears awbFilter.
            if (position == 0) {
              SetupApproverSpinnersRunnable.this.holder.activity.getClass();
              SetupApproverSpinnersRunnable.this.holder.activity.reasonIndex = 0;
              SetupApproverSpinnersRunnable.this.holder.activity.awbFilter = "";
            } else {
              SetupApproverSpinnersRunnable.this.holder.activity.reasonIndex = position;
              parent.getSelectedItem().toString();
              SetupApproverSpinnersRunnable.this.holder.activity.getClass();
              // deliveryTypeLabels is indexed by the position in the shown deliveryTypes, so it
              // must line up with that list.
              SetupApproverSpinnersRunnable.this.holder.activity.awbFilter = SetupApproverSpinnersRunnable.this.holder.activity.deliveryTypeLabels.get(position);
            } 
            PrintStream printStream = System.out;
            StringBuilder stringBuilder = new StringBuilder("Selected CEApproverstringid:");
            androidx.emoji2.text.WidgetUtils.printAppended(stringBuilder, SetupApproverSpinnersRunnable.this.holder.activity.awbFilter, printStream);
          }
          
          @Override
          public final void onNothingSelected(AdapterView<?> parent) {}
        });
  }
}
