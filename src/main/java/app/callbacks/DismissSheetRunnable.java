package app.callbacks;

/**
 * Closes the history sheet; posted to the UI thread by its callback.
 */
public final class DismissSheetRunnable implements Runnable {
    public final RouteHistoryCallback3 owner;

    public DismissSheetRunnable(RouteHistoryCallback3 routeHistoryCallback) {
        this.owner = routeHistoryCallback;
    }

    public void run() {
        this.owner.history.sheet.dismiss();
    }
}
