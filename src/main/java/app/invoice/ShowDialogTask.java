/*
 * Shows the create-invoice activity's progress dialog when run. It is a Runnable so it can be
 * posted to the UI thread, where dialogs must be shown.
 */
package app.invoice;

import com.example.arcomdriver.invoice.Activity_CreateInvoice;

public final class ShowDialogTask implements Runnable {
   public final Activity_CreateInvoice invoice;

   public ShowDialogTask(Activity_CreateInvoice invoice) {
      this.invoice = invoice;
   }

   @Override
   public final void run() {
      this.invoice.progressDialog.show();
   }
}
