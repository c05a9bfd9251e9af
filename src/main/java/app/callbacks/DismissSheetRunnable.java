/*
 * When run, dismisses the sheet reached through the owning geocode callback's history field.
 */
package app.callbacks;

public final class DismissSheetRunnable implements Runnable {
    public final RouteHistoryOriginGeocodeCallback owner;

    public DismissSheetRunnable(RouteHistoryOriginGeocodeCallback routeHistoryCallback) {
        this.owner = routeHistoryCallback;
    }

    public void run() {
        this.owner.history.sheet.dismiss();
    }
}
