// A stand-in for the HERE SDK (com.here.sdk.routing.AvoidanceOptions): only the members this app uses.
package com.here.sdk.routing;

import com.here.sdk.core.CountryCode;

import java.util.ArrayList;
import java.util.List;

public final class AvoidanceOptions {
    public List<RoadFeatures> roadFeatures = new ArrayList<>();
    public List<CountryCode> countries = new ArrayList<>();

    public AvoidanceOptions() {
    }
}
