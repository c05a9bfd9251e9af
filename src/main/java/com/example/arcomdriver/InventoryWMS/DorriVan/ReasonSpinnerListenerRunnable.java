/*
 * Fills the reason spinner from the activity's commentList. It installs a selection listener that
 * writes the chosen position into approverIndex and the matching memoList entry into
 * createdByFilter. commentList is read when run executes, so it must already be filled by then.
 * This runnable sets an adapter and a listener on a view, which Android allows only on the main
 * thread.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import java.io.PrintStream;

import app.dorrivan.handlers.ReasonOptionsLoader;

public final class ReasonSpinnerListenerRunnable implements Runnable {
  public final ReasonOptionsLoader holder;
  
  public ReasonSpinnerListenerRunnable(ReasonOptionsLoader reasonOptionsLoader) {
    this.holder = reasonOptionsLoader;
  }
  
  @Override
  public final void run() {
    ArrayAdapter<String> arrayAdapter = new ArrayAdapter(this.holder.activity.getApplicationContext(), R.layout.spinner_item, this.holder.activity.commentList);
    arrayAdapter.setDropDownViewResource(androidx.appcompat.R.layout.support_simple_spinner_dropdown_item);
    this.holder.activity.reasonSpinner.setAdapter(arrayAdapter);
    this.holder.activity.reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
          @Override
          public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the no-choice row: the index goes back to 0 and the filter is cleared.
            if (position == 0) {
              ReasonSpinnerListenerRunnable.this.holder.activity.getClass();
              ReasonSpinnerListenerRunnable.this.holder.activity.approverIndex = 0;
              ReasonSpinnerListenerRunnable.this.holder.activity.createdByFilter = "";
            } else {
              parent.getSelectedItem().toString();
              ReasonSpinnerListenerRunnable.this.holder.activity.getClass();
              ReasonSpinnerListenerRunnable.this.holder.activity.approverIndex = position;
              // memoList is read at the same position as the shown commentList, so the two lists
              // must stay aligned index for index; for example, picking row 2 stores
              // memoList.get(2).
              ReasonSpinnerListenerRunnable.this.holder.activity.createdByFilter = ReasonSpinnerListenerRunnable.this.holder.activity.memoList.get(position);
            } 
            // The selected id is logged on every selection, including the reset case.
            PrintStream printStream = System.out;
            StringBuilder stringBuilder = new StringBuilder("Selected CEReasonstringid:");
            androidx.emoji2.text.WidgetUtils.printAppended(stringBuilder, ReasonSpinnerListenerRunnable.this.holder.activity.createdByFilter, printStream);
          }
          
          @Override
          public final void onNothingSelected(AdapterView<?> parent) {}
        });
  }
}
