/*
 * Pairs a list of route coordinates with the colour to draw them in; the list reference is kept as
 * given, so later changes to it show through.
 */
package app.route;

import com.here.sdk.core.Color;
import com.here.sdk.core.GeoCoordinates;

import java.util.List;

/** A run of route vertices drawn in one traffic colour. */
public final class ColoredSegment {
    public final List<GeoCoordinates> vertices;
    public final Color color;

    public ColoredSegment(List<GeoCoordinates> vertices, Color color) {
        this.vertices = vertices;
        this.color = color;
    }
}
