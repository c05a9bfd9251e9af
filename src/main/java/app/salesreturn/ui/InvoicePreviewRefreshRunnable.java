/*
 * Calls AppUtils.showProgress with the preview activity as context; it holds no other state and
 * starts no request of its own.
 */
package app.salesreturn.ui;

import app.sync.AppUtils;

import com.example.arcomdriver.salesreturn.ActivitySalesInvoicePreview;

/** UI leg: asks AppUtils to load the preview screen. */
public final class InvoicePreviewRefreshRunnable implements Runnable {
    public final ActivitySalesInvoicePreview preview;

    public InvoicePreviewRefreshRunnable(ActivitySalesInvoicePreview preview) {
        this.preview = preview;
    }

    @Override
    public void run() {
        AppUtils.getInstance().showProgress(preview);
    }
}
