package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.Activity_UpdateSalesReturn;

/** UI leg: the invoice request failed. */
public final class InvoiceUpdateFailureRunnable implements Runnable {
    public final Activity_UpdateSalesReturn activity;

    public InvoiceUpdateFailureRunnable(Activity_UpdateSalesReturn activity) {
        this.activity = activity;
    }

    /**
     * Closes the progress dialog; the sales return itself was already saved.
     */
    @Override
    public void run() {
        new DismissUpdateDialogRunnable(activity).run();
    }
}
