// A stand-in for the HERE SDK (com.here.sdk.mapview.MapPolyline): only the members this app uses.
package com.here.sdk.mapview;

import com.here.sdk.core.Color;
import com.here.sdk.core.GeoPolyline;
import com.here.sdk.core.Metadata;

public final class MapPolyline {
    private GeoPolyline geometry;
    private Representation representation;
    private int drawOrder;
    private Metadata metadata;

    public MapPolyline(GeoPolyline geometry, Representation representation) {
        this.geometry = geometry;
        this.representation = representation;
    }

    /** The older form: a line width in pixels and a color. */
    public MapPolyline(GeoPolyline geometry, double widthInPixels, Color color) {
        this.geometry = geometry;
        try {
            this.representation = new SolidRepresentation(new MapMeasureDependentRenderSize(RenderSize.Unit.PIXELS, widthInPixels),
                    color, new MapMeasureDependentRenderSize(RenderSize.Unit.PIXELS, 0), color, LineCap.ROUND);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public GeoPolyline getGeometry() {
        return geometry;
    }

    public void setGeometry(GeoPolyline geometry) {
        this.geometry = geometry;
    }

    public Representation getRepresentation() {
        return representation;
    }

    public void setRepresentation(Representation representation) {
        this.representation = representation;
    }

    public int getDrawOrder() {
        return drawOrder;
    }

    public void setDrawOrder(int drawOrder) {
        this.drawOrder = drawOrder;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public abstract static class Representation {
        public static final class InstantiationException extends Exception {
            public InstantiationException(String message) {
                super(message);
            }
        }
    }

    public static final class SolidRepresentation extends Representation {
        public final MapMeasureDependentRenderSize lineWidth;
        public final Color lineColor;
        public final MapMeasureDependentRenderSize outlineWidth;
        public final Color outlineColor;
        public final LineCap capShape;

        public SolidRepresentation(MapMeasureDependentRenderSize lineWidth, Color lineColor, MapMeasureDependentRenderSize outlineWidth,
                                   Color outlineColor, LineCap capShape) throws Representation.InstantiationException {
            if (lineWidth == null || lineColor == null) {
                throw new Representation.InstantiationException("line width and color are needed");
            }
            this.lineWidth = lineWidth;
            this.lineColor = lineColor;
            this.outlineWidth = outlineWidth;
            this.outlineColor = outlineColor;
            this.capShape = capShape;
        }
    }
}
