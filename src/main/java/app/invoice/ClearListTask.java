/*
 * Runs on the UI thread once invoice details arrive. It hides the shared progress indicator, then
 * empties the history activity's invoice list if it holds any entries.
 */
package app.invoice;

import app.sync.AppUtils;

public final class ClearListTask implements Runnable {
   public final InvoiceHistoryCallback history;

   public ClearListTask(InvoiceHistoryCallback history) {
      this.history = history;
   }

   @Override
   public final void run() {
      AppUtils.getInstance().hideProgress();
      if (this.history.activity.invoiceList.size() > 0) {
         this.history.activity.invoiceList.clear();
      }

   }
}
