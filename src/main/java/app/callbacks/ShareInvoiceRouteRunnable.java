/*
 * Shows the shared AppUtils progress indicator, using the share-invoice activity it was built
 * with.
 */
package app.callbacks;

import com.example.arcomdriver.route.ActivityShareInvoiceRoute;

import app.sync.AppUtils;

public final class ShareInvoiceRouteRunnable implements Runnable {

    public final ActivityShareInvoiceRoute route;

    public ShareInvoiceRouteRunnable(ActivityShareInvoiceRoute route) {
        this.route = route;
    }


    @Override
    public final void run() {
        AppUtils.getInstance().showProgress(this.route);
    }
}
