/*
 * Keeps the activity's cancelReason in step with the cancel-reason spinner. Position 0, the
 * prompt, clears it to an empty string, which ConfirmCancelClickListener rejects. Any other
 * position stores the reason text at that index.
 */
package com.example.arcomdriver.route;

public final class ReasonSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {
   public final CancelDialogRunnable runnable;
   public final java.util.ArrayList reasons;

   public ReasonSpinnerListener(CancelDialogRunnable cancelDialogRunnable, java.util.ArrayList reasons) {
      this.runnable = cancelDialogRunnable;
      this.reasons = reasons;
   }

   @Override
   public void onItemSelected(android.widget.AdapterView<?> adapterView, android.view.View view, int i, long j) {
      if (i == 0) {
         runnable.listener.history.cancelReason = "";
      } else {
         // reasons must be the same list, in the same order, as the spinner's adapter items.
         // Otherwise the wrong text would be stored.
         runnable.listener.history.cancelReason = (String) reasons.get(i);
      }
   }

   @Override
   public void onNothingSelected(android.widget.AdapterView<?> adapterView) {
   }
}
