/*
 * Shows the shared progress indicator for the given share-invoice activity, wrapped as a Runnable
 * so it can be posted to the UI thread.
 */
package app.deliver;

import app.sync.AppUtils;

import com.example.arcomdriver.payments.ActivityShareInvoice;

// Shows the share dialog for the share-invoice screen.
public final class ShareInvoiceSendTask implements Runnable {
    /**
     * Passed to showProgress as the screen the indicator appears on.
     */
    public final ActivityShareInvoice activity;

    public ShareInvoiceSendTask(ActivityShareInvoice activity) { this.activity = activity; }

    @Override
    public void run() {
        ActivityShareInvoice invoice = activity;
        AppUtils.getInstance().showProgress(invoice);
    }
}
