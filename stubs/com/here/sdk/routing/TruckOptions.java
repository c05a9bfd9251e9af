// A stand-in for the HERE SDK (com.here.sdk.routing.TruckOptions): only the members this app uses.
package com.here.sdk.routing;

import com.here.sdk.transport.HazardousMaterial;
import com.here.sdk.transport.TruckSpecifications;
import com.here.sdk.transport.TunnelCategory;

import java.util.ArrayList;
import java.util.List;

public final class TruckOptions {
    public RouteOptions routeOptions = new RouteOptions();
    public RouteTextOptions textOptions = new RouteTextOptions();
    public AvoidanceOptions avoidanceOptions = new AvoidanceOptions();
    public TruckSpecifications truckSpecifications = new TruckSpecifications();
    public List<HazardousMaterial> hazardousMaterials = new ArrayList<>();
    public TunnelCategory linkTunnelCategory;

    public TruckOptions() {
    }
}
