/*
 * Both steps act on the owner route-summary handler's activity.
 */
package app.callbacks;

/**
 * Redraws the customers served and shows their tab.
 */
public final class ClickSaveButtonRunnable implements Runnable {

    public final RouteSummaryHandler owner;

    public ClickSaveButtonRunnable(RouteSummaryHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        RouteSummaryHandler o = this.owner;
        o.activity.customerServicedAdapter.notifyDataSetChanged();
        // The adapter is refreshed first, so the tab opened by the click shows the current
        // served-customer list.
        o.activity.customerServicedTab.performClick();
    }

}
