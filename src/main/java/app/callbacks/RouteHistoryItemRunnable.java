/*
 * Applies one route-history entry to Activity_RouteHistory on the thread that runs it. Entries
 * with status Completed or Cancelled are skipped; the others set the activity's lastItem flag from
 * index and total, then pass or fail the holder's routeId filter. After every entry, whether added
 * or not, the empty-state views and the adapter are refreshed from the list size.
 */
package app.callbacks;

import android.view.View;
import app.model.RouteHistoryItem;

import com.example.arcomdriver.route.Activity_RouteHistory;

import java.util.ArrayList;

/**
 * Adds one history row at the top if it passes the chosen filter, so the rows end in reverse
 * order of the response, then updates the empty state and redraws.
 */
public final class RouteHistoryItemRunnable implements Runnable {
    public final String driverName;
    public final String duration;
    public final String endTime;
    public final RouteHistoryListCallback holder;
    /**
     * Zero-based position of this entry in the response; paired with total to detect the last one.
     */
    public final int index;
    public final String routeId;
    public final String routeName;
    public final String startTime;
    /**
     * Number of entries in the response; an index equal to total - 1 marks the last entry.
     */
    public final int total;
    public final String distance;
    public final String status;

    public RouteHistoryItemRunnable(RouteHistoryListCallback holder, String status, int index, int total, String routeId, String routeName, String driverName, String startTime, String endTime, String distance, String duration) {
        this.holder = holder;
        this.status = status;
        this.index = index;
        this.total = total;
        this.routeId = routeId;
        this.routeName = routeName;
        this.driverName = driverName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.distance = distance;
        this.duration = duration;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The check ignores case, so "completed" or "CANCELLED" are skipped as well, and a skipped
        // entry never changes lastItem.
        if (!this.status.equalsIgnoreCase("Completed") && !this.status.equalsIgnoreCase("Cancelled")) {
            // Set for each active entry even when the filter below rejects it; index 4 with total
            // 5 sets it true.
            this.holder.history.lastItem = this.index == this.total - 1;
            // Filter names differ from status values: "Un-Assigned" selects status "unAssigned",
            // and both of those status matches are case-sensitive.
            if (this.holder.routeId.equals("All")) {
                Activity_RouteHistory activity_RouteHistory = this.holder.history;
                ArrayList<RouteHistoryItem> arrayList = activity_RouteHistory.historyItems;
                boolean z = activity_RouteHistory.lastItem;
                RouteHistoryItem routeHistoryItem = new RouteHistoryItem(this.routeId, this.routeName, this.status, this.driverName, this.startTime, this.endTime, this.distance, this.duration, z);
                arrayList.add(0, routeHistoryItem);
            } else if (this.holder.routeId.equals("Assigned") && this.status.equals("Assigned")) {
                Activity_RouteHistory activity_RouteHistory2 = this.holder.history;
                RouteHistoryItem routeHistoryItem2 = new RouteHistoryItem(this.routeId, this.routeName, this.status, this.driverName, this.startTime, this.endTime, this.distance, this.duration, activity_RouteHistory2.lastItem);
                activity_RouteHistory2.historyItems.add(0, routeHistoryItem2);
            } else if (this.holder.routeId.equals("Un-Assigned") && this.status.equals("unAssigned")) {
                Activity_RouteHistory activity_RouteHistory3 = this.holder.history;
                RouteHistoryItem routeHistoryItem3 = new RouteHistoryItem(this.routeId, this.routeName, this.status, this.driverName, this.startTime, this.endTime, this.distance, this.duration, activity_RouteHistory3.lastItem);
                activity_RouteHistory3.historyItems.add(0, routeHistoryItem3);
            }
        }
        // Runs for skipped entries too, so the empty views reflect the list after every entry.
        if (this.holder.history.historyItems.size() > 0) {
            this.holder.history.emptyView.setVisibility(View.GONE);
            this.holder.history.emptyMessage.setVisibility(View.GONE);
        } else {
            this.holder.history.emptyView.setVisibility(View.VISIBLE);
            this.holder.history.emptyMessage.setVisibility(View.VISIBLE);
        }
        // The whole list is redrawn each time one entry is processed.
        this.holder.history.historyAdapter.notifyDataSetChanged();
    }
}
