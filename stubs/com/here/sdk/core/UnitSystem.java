// A stand-in for the HERE SDK (com.here.sdk.core.UnitSystem): only the members this app uses.
package com.here.sdk.core;

public enum UnitSystem {
    METRIC,
    IMPERIAL_UK,
    IMPERIAL_US
}
