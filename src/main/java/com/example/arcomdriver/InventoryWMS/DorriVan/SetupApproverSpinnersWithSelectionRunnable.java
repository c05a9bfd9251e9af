/*
 * Binds requestedBySpinner to requestedByNames and approverSpinner to deliveryTypes. Listeners
 * store the picked position and the value from a parallel list (approverNames or
 * deliveryTypeLabels) into the activity's index and filter fields. After each spinner is wired, it
 * looks up the value already held in reasonFilter or awbFilter and moves that spinner to the
 * matching row. Each listener is installed before its preselection search, so it is in place when
 * setSelection changes the row.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import java.io.PrintStream;

import app.dorrivan.handlers.ApproverListCallback;

public final class SetupApproverSpinnersWithSelectionRunnable implements Runnable {
  public final ApproverListCallback holder;
  
  public SetupApproverSpinnersWithSelectionRunnable(ApproverListCallback approverListCallback) {
    this.holder = approverListCallback;
  }
  
  @Override
  public final void run() {
    ArrayAdapter<String> arrayAdapter = new ArrayAdapter(this.holder.activity.getApplicationContext(), R.layout.spinner_item, this.holder.activity.requestedByNames);
    arrayAdapter.setDropDownViewResource(androidx.appcompat.R.layout.support_simple_spinner_dropdown_item);
    this.holder.activity.requestedBySpinner.setAdapter(arrayAdapter);
    this.holder.activity.requestedBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
          @Override
          public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Row 0 is the no-choice row: deliveryTypeIndex returns to 0 and reasonFilter is
            // cleared.
            if (position == 0) {
              SetupApproverSpinnersWithSelectionRunnable.this.holder.activity.getClass();
              SetupApproverSpinnersWithSelectionRunnable.this.holder.activity.deliveryTypeIndex = 0;
              SetupApproverSpinnersWithSelectionRunnable.this.holder.activity.reasonFilter = "";
            } else {
              SetupApproverSpinnersWithSelectionRunnable.this.holder.activity.deliveryTypeIndex = position;
              parent.getSelectedItem().toString();
              SetupApproverSpinnersWithSelectionRunnable.this.holder.activity.getClass();
              // approverNames is read at the spinner position, so it must match requestedByNames
              // in order.
              SetupApproverSpinnersWithSelectionRunnable.this.holder.activity.reasonFilter = SetupApproverSpinnersWithSelectionRunnable.this.holder.activity.approverNames.get(position);
            } 
            PrintStream printStream = System.out;
            StringBuilder stringBuilder = new StringBuilder("Selected requested by:");
            androidx.emoji2.text.WidgetUtils.printAppended(stringBuilder, SetupApproverSpinnersWithSelectionRunnable.this.holder.activity.reasonFilter, printStream);
          }
          
          @Override
          public final void onNothingSelected(AdapterView<?> parent) {}
        });
    // Preselect the stored requested-by entry
    if (!this.holder.activity.reasonFilter.equals(this.holder.activity.emptyGuid)) {
      int i;
      // The search is skipped when reasonFilter equals emptyGuid. Otherwise the first
      // approverNames entry equal to reasonFilter wins: with approverNames [a, b, c] and
      // reasonFilter b, i stops at 1, deliveryTypeIndex becomes 1 and the spinner moves to row 1.
      // If no entry matches, nothing changes.
      for (i = 0; i < this.holder.activity.approverNames.size(); i++) {
        if (this.holder.activity.reasonFilter.equals(this.holder.activity.approverNames.get(i))) {
          this.holder.activity.deliveryTypeIndex = i;
          String str = this.holder.activity.requestedByNames.get(i);
          this.holder.activity.getClass();
          this.holder.activity.reasonFilter = this.holder.activity.approverNames.get(i);
          this.holder.activity.requestedBySpinner.setSelection(i);
          // break ends only this loop, so the second spinner is still set up afterwards.
          break;
        } 
      } 
    } 
    // approverSpinner shows deliveryTypes, while its listener maps positions into
    // deliveryTypeLabels.
    arrayAdapter = new ArrayAdapter(this.holder.activity.getApplicationContext(), R.layout.spinner_item, this.holder.activity.deliveryTypes);
    arrayAdapter.setDropDownViewResource(androidx.appcompat.R.layout.support_simple_spinner_dropdown_item);
    this.holder.activity.approverSpinner.setAdapter(arrayAdapter);
    this.holder.activity.approverSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
          @Override
          public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 resets reasonIndex to 0 and clears awbFilter.
            if (position == 0) {
              SetupApproverSpinnersWithSelectionRunnable.this.holder.activity.getClass();
              SetupApproverSpinnersWithSelectionRunnable.this.holder.activity.reasonIndex = 0;
              SetupApproverSpinnersWithSelectionRunnable.this.holder.activity.awbFilter = "";
            } else {
              SetupApproverSpinnersWithSelectionRunnable.this.holder.activity.reasonIndex = position;
              parent.getSelectedItem().toString();
              SetupApproverSpinnersWithSelectionRunnable.this.holder.activity.getClass();
              SetupApproverSpinnersWithSelectionRunnable.this.holder.activity.awbFilter = SetupApproverSpinnersWithSelectionRunnable.this.holder.activity.deliveryTypeLabels.get(position);
            } 
            PrintStream printStream = System.out;
            StringBuilder stringBuilder = new StringBuilder("Selected CEApproverstringid:");
            androidx.emoji2.text.WidgetUtils.printAppended(stringBuilder, SetupApproverSpinnersWithSelectionRunnable.this.holder.activity.awbFilter, printStream);
          }
          
          @Override
          public final void onNothingSelected(AdapterView<?> parent) {}
        });
    // Preselect the stored approver entry
    if (!this.holder.activity.awbFilter.equals(this.holder.activity.emptyGuid))
      for (int i = 0; i < this.holder.activity.deliveryTypeLabels.size(); i++) {
        // Matching compares awbFilter with deliveryTypeLabels, not with the shown deliveryTypes
        // text. The first equal label sets reasonIndex and the spinner row. The search is skipped
        // entirely when awbFilter equals emptyGuid.
        if (this.holder.activity.awbFilter.equals(this.holder.activity.deliveryTypeLabels.get(i))) {
          this.holder.activity.reasonIndex = i;
          String str = this.holder.activity.deliveryTypes.get(i);
          this.holder.activity.getClass();
          this.holder.activity.awbFilter = this.holder.activity.deliveryTypeLabels.get(i);
          this.holder.activity.approverSpinner.setSelection(i);
          // return ends run at the first match; nothing follows the loop, so this acts like break.
          return;
        } 
      }  
  }
}
