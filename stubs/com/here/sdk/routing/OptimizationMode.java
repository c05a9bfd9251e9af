// A stand-in for the HERE SDK (com.here.sdk.routing.OptimizationMode): only the members this app uses.
package com.here.sdk.routing;

public enum OptimizationMode {
    FASTEST,
    SHORTEST
}
