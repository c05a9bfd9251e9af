package app.callbacks;

/**
 * Clicks the primary button and then the secondary button, in that order, on the UI thread.
 */
public final class ClickButtonsTask implements Runnable {
    public final RouteSummaryHandler holder;

    public ClickButtonsTask(RouteSummaryHandler holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.primaryButton.performClick();
        holder.activity.secondaryButton.performClick();
    }
}
