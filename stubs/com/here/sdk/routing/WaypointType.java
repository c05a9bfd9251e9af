// A stand-in for the HERE SDK (com.here.sdk.routing.WaypointType): only the members this app uses.
package com.here.sdk.routing;

public enum WaypointType {
    STOPOVER,
    PASS_THROUGH
}
