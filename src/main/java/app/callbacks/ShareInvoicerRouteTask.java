/*
 * When run, shows the AppUtils progress indicator over the share-invoice route activity passed in
 * at construction.
 */
package app.callbacks;

import app.sync.AppUtils;

import com.example.arcomdriver.route.ActivityShareInvoicerRoute;

public final class ShareInvoicerRouteTask implements Runnable {
    public final ActivityShareInvoicerRoute route;

    public ShareInvoicerRouteTask(ActivityShareInvoicerRoute route) {
        this.route = route;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().showProgress(route);
    }
}
