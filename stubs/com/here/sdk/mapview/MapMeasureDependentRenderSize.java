// A stand-in for the HERE SDK (com.here.sdk.mapview.MapMeasureDependentRenderSize): only the members this app uses.
package com.here.sdk.mapview;

public final class MapMeasureDependentRenderSize {
    public final RenderSize.Unit unit;
    public final double size;

    public MapMeasureDependentRenderSize(RenderSize.Unit unit, double size) throws InstantiationException {
        if (size < 0) {
            throw new InstantiationException("negative size");
        }
        this.unit = unit;
        this.size = size;
    }

    public static final class InstantiationException extends Exception {
        public InstantiationException(String message) {
            super(message);
        }
    }
}
