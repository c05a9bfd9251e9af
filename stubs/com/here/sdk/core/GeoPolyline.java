// A stand-in for the HERE SDK (com.here.sdk.core.GeoPolyline): only the members this app uses.
package com.here.sdk.core;

import com.here.sdk.core.errors.InstantiationErrorCode;
import com.here.sdk.core.errors.InstantiationErrorException;

import java.util.ArrayList;
import java.util.List;

public final class GeoPolyline {
    public List<GeoCoordinates> vertices;

    /** Needs two vertices at least, as the SDK does. */
    public GeoPolyline(List<GeoCoordinates> vertices) throws InstantiationErrorException {
        if (vertices == null || vertices.size() < 2) {
            throw new InstantiationErrorException(InstantiationErrorCode.ILLEGAL_ARGUMENTS);
        }
        this.vertices = new ArrayList<>(vertices);
    }

    public double getLengthInMeters() {
        double length = 0;
        for (int i = 0; i + 1 < vertices.size(); i++) {
            length += vertices.get(i).distanceTo(vertices.get(i + 1));
        }
        return length;
    }
}
