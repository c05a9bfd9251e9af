// A stand-in for the HERE SDK (com.here.sdk.navigation.RouteProgressListener): only the members this app uses.
package com.here.sdk.navigation;

public interface RouteProgressListener {
    void onRouteProgressUpdated(RouteProgress routeProgress);
}
