/*
 * Shows the shared AppUtils progress indicator over the share activity; ReloadRunnable and
 * EmailSendCallback call hideProgress through AppUtils.getInstance().
 */
package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.ActivitySalesShareInvoice;

import app.sync.AppUtils;

public final class InvoiceSyncRunnable implements Runnable {
    public final ActivitySalesShareInvoice activity;

    @Override // java.lang.Runnable
    public final void run() {
        AppUtils.getInstance().showProgress(this.activity);
    }

    public InvoiceSyncRunnable(ActivitySalesShareInvoice activity) {
        this.activity = activity;
    }
}
