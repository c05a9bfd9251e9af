// A stand-in for the HERE SDK (com.here.sdk.routing.RoutingError): only the members this app uses.
package com.here.sdk.routing;

public enum RoutingError {
    INTERNAL_ERROR,
    INVALID_PARAMETER,
    NO_ROUTE_FOUND,
    COULD_NOT_MATCH_ORIGIN,
    COULD_NOT_MATCH_DESTINATION,
    OFFLINE
}
