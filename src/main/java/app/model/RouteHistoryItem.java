/*
 * Immutable holder for one route day in the route history list. The counts and ids stay as text;
 * lastItem marks the final row of an answer, so a list can tell when to stop.
 */
package app.model;

/**
 * One route day in the route history list: its id, name, status, driver, the counts of its orders
 * and stops, its driver and truck ids, and whether it was the last row of the answer.
 */
public final class RouteHistoryItem {
    public final String routeId;
    public final String routeName;
    public final String status;
    public final String driverName;
    public final String orders;
    public final String stops;
    public final String driverId;
    public final String truckId;
    public final boolean lastItem;

    /**
     * Nine values stored in argument order; only lastItem is not a string.
     */
    public RouteHistoryItem(String routeId, String routeName, String status, String driverName, String orders,
                            String stops, String driverId, String truckId, boolean lastItem) {
        this.routeId = routeId;
        this.routeName = routeName;
        this.status = status;
        this.driverName = driverName;
        this.orders = orders;
        this.stops = stops;
        this.driverId = driverId;
        this.truckId = truckId;
        this.lastItem = lastItem;
    }
}
