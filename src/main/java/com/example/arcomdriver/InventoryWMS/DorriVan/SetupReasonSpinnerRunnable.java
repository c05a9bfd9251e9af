/*
 * Binds reasonSpinner to commentList with a listener that stores the chosen position in
 * approverIndex and the parallel memoList entry in createdByFilter; position 0 clears both. After
 * wiring, unless createdByFilter equals emptyGuid, run searches memoList for the stored
 * createdByFilter. It then moves the spinner to that row so an earlier choice is shown again.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import java.io.PrintStream;

import app.dorrivan.handlers.ReasonOptionsCallback;

public final class SetupReasonSpinnerRunnable implements Runnable {
  public final ReasonOptionsCallback holder;
  
  public SetupReasonSpinnerRunnable(ReasonOptionsCallback reasonOptionsCallback) {
    this.holder = reasonOptionsCallback;
  }
  
  @Override
  public final void run() {
    ArrayAdapter<String> arrayAdapter = new ArrayAdapter(this.holder.activity.getApplicationContext(), R.layout.spinner_item, this.holder.activity.commentList);
    arrayAdapter.setDropDownViewResource(androidx.appcompat.R.layout.support_simple_spinner_dropdown_item);
    this.holder.activity.reasonSpinner.setAdapter(arrayAdapter);
    this.holder.activity.reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
          @Override
          public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Row 0 is the placeholder: approverIndex returns to 0 and createdByFilter is cleared.
            if (position == 0) {
              SetupReasonSpinnerRunnable.this.holder.activity.getClass();
              SetupReasonSpinnerRunnable.this.holder.activity.approverIndex = 0;
              SetupReasonSpinnerRunnable.this.holder.activity.createdByFilter = "";
            } else {
              parent.getSelectedItem().toString();
              SetupReasonSpinnerRunnable.this.holder.activity.getClass();
              SetupReasonSpinnerRunnable.this.holder.activity.approverIndex = position;
              // memoList must line up with commentList; choosing row 2 stores memoList.get(2).
              SetupReasonSpinnerRunnable.this.holder.activity.createdByFilter = SetupReasonSpinnerRunnable.this.holder.activity.memoList.get(position);
            } 
            PrintStream printStream = System.out;
            StringBuilder stringBuilder = new StringBuilder("Selected CEReasonstringid:");
            androidx.emoji2.text.WidgetUtils.printAppended(stringBuilder, SetupReasonSpinnerRunnable.this.holder.activity.createdByFilter, printStream);
          }
          
          @Override
          public final void onNothingSelected(AdapterView<?> parent) {}
        });
    // Preselect the stored reason entry
    if (!this.holder.activity.createdByFilter.equals(this.holder.activity.emptyGuid))
      for (int i = 0; i < this.holder.activity.memoList.size(); i++) {
        // The first equal entry wins: with createdByFilter equal to memoList.get(3), i stops at 3
        // and row 3 is selected. If no entry matches, the spinner keeps its current row.
        if (this.holder.activity.createdByFilter.equals(this.holder.activity.memoList.get(i))) {
          this.holder.activity.reasonIndex = i;
          String str = this.holder.activity.commentList.get(i);
          this.holder.activity.getClass();
          this.holder.activity.createdByFilter = this.holder.activity.memoList.get(i);
          this.holder.activity.reasonSpinner.setSelection(i);
          break;
        } 
      }  
  }
}
