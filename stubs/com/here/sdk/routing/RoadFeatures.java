// A stand-in for the HERE SDK (com.here.sdk.routing.RoadFeatures): only the members this app uses.
package com.here.sdk.routing;

public enum RoadFeatures {
    SEASONAL_CLOSURE,
    TOLL_ROAD,
    CONTROLLED_ACCESS_HIGHWAY,
    FERRY,
    CAR_SHUTTLE_TRAIN,
    TUNNEL,
    DIRT_ROAD,
    U_TURNS
}
