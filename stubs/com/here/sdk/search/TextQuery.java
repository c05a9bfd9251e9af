// A stand-in for the HERE SDK (com.here.sdk.search.TextQuery): only the members this app uses.
package com.here.sdk.search;

import com.here.sdk.core.GeoBox;
import com.here.sdk.core.GeoCoordinates;

public final class TextQuery {
    public static final class Area {
        public final GeoCoordinates centerCoordinates;
        public final GeoBox box;

        public Area(GeoCoordinates centerCoordinates) {
            this.centerCoordinates = centerCoordinates;
            this.box = null;
        }

        public Area(GeoBox box) {
            this.centerCoordinates = box.southWestCorner.interpolate(box.northEastCorner, 0.5);
            this.box = box;
        }
    }

    public final String query;
    public final Area area;

    public TextQuery(String query, Area area) {
        this.query = query;
        this.area = area;
    }

    public TextQuery(String query, GeoCoordinates areaCenter) {
        this(query, new Area(areaCenter));
    }

    public TextQuery(String query, GeoBox box) {
        this(query, new Area(box));
    }
}
