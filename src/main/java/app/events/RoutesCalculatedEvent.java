package app.events;

import com.here.sdk.routing.Route;

import java.util.ArrayList;

/** Posted on the event bus when a route calculation ends: its routes, or null after an error. */
public final class RoutesCalculatedEvent {
    public final ArrayList<Route> routes;

    public RoutesCalculatedEvent(ArrayList<Route> routes) {
        this.routes = routes;
    }
}
