/*
 * Computes a truck route for a newly added stop. The start point is the geocoded address of the
 * stop picked by the activity's nextStopId, and the end point is the geocoded host orderNum value.
 * It records idx + 1 in unusedFlagIndex as the new stop's sequence number. The route result goes
 * to RouteResultCallback, together with the picked stop's imageUrl and the end coordinate string.
 */
package com.example.arcomdriver.route;

public final class RouteCalcTask implements Runnable {
    public final StopAddedNotifier notifier;

    public RouteCalcTask(StopAddedNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public final void run() {
        StopAddedNotifier notif = notifier;
        // nextStopId must be a decimal index into stops. A non-number throws
        // NumberFormatException, and an out-of-range value throws IndexOutOfBoundsException.
        int idx = Integer.parseInt(notif.task.host.activity.nextStopId);
        System.out.println("selected next to:" + notif.task.host.activity.stops.get(idx).key);
        System.out.println("getSt_address:" + notif.task.host.activity.stops.get(idx).title);
        String imgUrl = notif.task.host.activity.stops.get(idx).imageUrl;
        Activity_AddStopBK refA = notif.task.host.activity;
        String coordsStr = Activity_AddStopBK.geocodeAddress(refA, refA.stops.get(idx).title);
        System.out.println("startcoordinates:" + coordsStr);
        // geocodeAddress must return "lat,lng". Fewer than two comma parts, or parts that are not
        // numbers, throw before any route is requested.
        String[] parts = coordsStr.split(",");
        double getCoordsstarts1 = Double.parseDouble(parts[0]);
        double statlong1 = Double.parseDouble(parts[1]);
        System.out.println("startlat:" + getCoordsstarts1 + ";statlong:" + statlong1);
        com.here.sdk.core.GeoCoordinates geoCoordinates = new com.here.sdk.core.GeoCoordinates(getCoordsstarts1, statlong1);
        Activity_AddStopBK cbV = notif.task.host.activity;
        // Example: nextStopId "2" gives unusedFlagIndex 3, and RouteResultCallback later inserts
        // the new stop at index 2.
        cbV.unusedFlagIndex = idx + 1;
        String zipStr = notif.task.host.orderNum;
        String coordOut = Activity_AddStopBK.geocodeAddress(cbV, zipStr);
        String[] tokens = coordOut.split(",");
        double v = Double.parseDouble(tokens[0]);
        double p = Double.parseDouble(tokens[1]);
        System.out.println("endlat:" + v + ";endlong:" + p);
        com.here.sdk.core.GeoCoordinates geoCoordinates1 = new com.here.sdk.core.GeoCoordinates(v, p);
        java.util.List<com.here.sdk.routing.Waypoint> waypoints = new java.util.ArrayList<>(java.util.Arrays.asList(
                new com.here.sdk.routing.Waypoint(geoCoordinates),
                new com.here.sdk.routing.Waypoint(geoCoordinates1)));
        notif.task.host.activity.routingEngine.calculateRoute(waypoints, new com.here.sdk.routing.TruckOptions(), new RouteResultCallback(this, imgUrl, coordOut));
        new android.os.Handler().postDelayed(new DelayedNoOpTask(), 3000);
    }
}
