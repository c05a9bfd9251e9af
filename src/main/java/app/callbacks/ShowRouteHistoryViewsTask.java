/*
 * When run, makes both the history list and the empty view of the route history screen visible
 * together. Neither one is hidden based on whether the list has content.
 */
package app.callbacks;

import android.view.View;

// Type: Runnable - Show route history views
public final class ShowRouteHistoryViewsTask implements Runnable {
    public final RouteHistoryListCallback holder;

    public ShowRouteHistoryViewsTask(RouteHistoryListCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        RouteHistoryListCallback h = holder;
        h.history.historyList.setVisibility(View.VISIBLE);
        h.history.emptyView.setVisibility(View.VISIBLE);
    }
}
