/*
 * Gives each thread its own PathMeasure, made by initialValue the first time that thread calls
 * get, since a PathMeasure keeps the state of the path it measures.
 */
package geometry;

import android.graphics.PathMeasure;

/**
 * Per-thread PathMeasure for PathUtils.trimPath; each thread gets its own on first use.
 */
public final class PathMeasureLocal extends ThreadLocal<PathMeasure> {
    @Override
    public PathMeasure initialValue() {
        return new PathMeasure();
    }
}
