package app.callbacks;

import android.view.View;

// Type: Runnable - Show route history views
public final class ShowRouteHistoryViewsTask implements Runnable {
    public final RouteHistoryResponseCallback2 holder;

    public ShowRouteHistoryViewsTask(RouteHistoryResponseCallback2 holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        RouteHistoryResponseCallback2 h = holder;
        // Both views are shown together, so the list stays visible next to the empty view.
        h.history.historyList.setVisibility(View.VISIBLE);
        h.history.emptyView.setVisibility(View.VISIBLE);
    }
}
