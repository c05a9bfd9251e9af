// A stand-in for the HERE SDK (com.here.sdk.search.CategoryQuery): only the members this app uses.
package com.here.sdk.search;

import com.here.sdk.core.GeoBox;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.GeoCorridor;

import java.util.ArrayList;
import java.util.List;

public final class CategoryQuery {
    public static final class Area {
        public final GeoCoordinates centerCoordinates;
        public final GeoCorridor corridor;
        public final GeoBox box;

        public Area(GeoCoordinates centerCoordinates) {
            this.centerCoordinates = centerCoordinates;
            this.corridor = null;
            this.box = null;
        }

        public Area(GeoCorridor corridor) {
            this.centerCoordinates = corridor.polyline.isEmpty() ? null : corridor.polyline.get(0);
            this.corridor = corridor;
            this.box = null;
        }

        public Area(GeoBox box) {
            this.centerCoordinates = box.southWestCorner.interpolate(box.northEastCorner, 0.5);
            this.corridor = null;
            this.box = box;
        }
    }

    public final List<PlaceCategory> categories;
    public final Area area;

    public CategoryQuery(List<PlaceCategory> categories, Area area) {
        this.categories = new ArrayList<>(categories);
        this.area = area;
    }

    public CategoryQuery(PlaceCategory category, GeoCoordinates areaCenter) {
        this.categories = new ArrayList<>();
        this.categories.add(category);
        this.area = new Area(areaCenter);
    }
}
