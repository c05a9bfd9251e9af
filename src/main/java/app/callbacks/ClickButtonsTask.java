package app.callbacks;

/**
 * Clicks the invoices tab and then the customers tab, in that order, on the UI thread.
 */
public final class ClickButtonsTask implements Runnable {
    public final RouteSummaryHandler holder;

    public ClickButtonsTask(RouteSummaryHandler holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.invoicePaymentTab.performClick();
        holder.activity.customerServicedTab.performClick();
    }
}
