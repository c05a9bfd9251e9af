/*
 * Path and matrix helpers for drawing. trimPath cuts a path to a fractional window of its length,
 * shifted by an offset that wraps past the end; getMatrixScale measures how far a matrix stretches
 * a unit vector; getDensity caches the display density. Per-thread scratch objects let trimPath
 * and getMatrixScale reuse instances without sharing them across threads.
 */
package geometry;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import androidx.activity.PathTrace;

import java.io.Closeable;

public final class PathUtils {
    public static final ThreadLocal<PathMeasure> measureLocal = new PathMeasureLocal();
    public static final ThreadLocal<Path> pathLocal = new ThreadLocal<Path>() {
        @Override
        public Path initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<Path> tempPathLocal = new ThreadLocal<Path>() {
        @Override
        public Path initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<float[]> matrixPointsLocal = new ThreadLocal<float[]>() {
        @Override
        public float[] initialValue() {
            return new float[4];
        }
    };
    public static final float HALF_SQRT2 = (float) (Math.sqrt(2.0) / 2.0);

    public static float cachedDensity = -1.0f;

    public static void trimPath(Path paths, float start, float end, float offset) {
        PathMeasure pathMeasure = measureLocal.get();
        Path path = pathLocal.get();
        Path path2 = tempPathLocal.get();
        pathMeasure.setPath(paths, false);
        float length = pathMeasure.getLength();
        // start 1 with end 0, a window covering about the full length (within 0.01), or a path
        // shorter than one unit all leave the path untouched.
        if (start == 1.0f && end == 0.0f) {
            PathTrace.endSection();
        } else if (length < 1.0f || Math.abs((end - start) - 1.0f) < 0.01d) {
            PathTrace.endSection();
        } else {
            float startDistance = start * length;
            float endDistance = end * length;
            float min = Math.min(startDistance, endDistance);
            float max = Math.max(startDistance, endDistance);
            float offsetDistance = offset * length;
            min += offsetDistance;
            max += offsetDistance;
            // Wrapping uses PointUtils.floorMod, which returns an int, so wrapped distances lose
            // their fraction.
            if (min >= length && max >= length) {
                min = PointUtils.floorMod(min, length);
                max = PointUtils.floorMod(max, length);
            }
            if (min < 0.0f) {
                min = PointUtils.floorMod(min, length);
            }
            if (max < 0.0f) {
                max = PointUtils.floorMod(max, length);
            }
            if (min == max) {
                paths.reset();
            } else {
                // With length 100, start 0.2, end 0.6 and offset 0.5, min is 70 and max is 110, so
                // the segment from 70 to 100 is kept and the branch below adds 0 to 10 from the
                // start. When min ends up past max after wrapping, min is shifted negative, and
                // the min < 0 branch adds the tail instead.
                if (min >= max) {
                    min -= length;
                }
                path.reset();
                pathMeasure.getSegment(min, max, path, true);
                if (max > length) {
                    path2.reset();
                    pathMeasure.getSegment(0.0f, max % length, path2, true);
                    path.addPath(path2);
                } else if (min < 0.0f) {
                    path2.reset();
                    pathMeasure.getSegment(min + length, length, path2, true);
                    path.addPath(path2);
                }
                paths.set(path);
            }
            PathTrace.endSection();
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            // Runtime exceptions are rethrown; only checked exceptions from close are swallowed,
            // and null is ignored.
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception unused) {
            }
        }
    }

    public static float getDensity() {
        if (cachedDensity == -1.0f) {
            cachedDensity = Resources.getSystem().getDisplayMetrics().density;
        }
        return cachedDensity;
    }

    public static float getMatrixScale(Matrix matrix) {
        float[] fArr = matrixPointsLocal.get();
        fArr[0] = 0.0f;
        fArr[1] = 0.0f;
        // Maps the origin and (sqrt(2)/2, sqrt(2)/2), a vector of length 1, and returns its mapped
        // length; a uniform scale of 2 gives 2, and a pure rotation gives 1.
        float f = HALF_SQRT2;
        fArr[2] = f;
        fArr[3] = f;
        matrix.mapPoints(fArr);
        return (float) Math.hypot(fArr[2] - fArr[0], fArr[3] - fArr[1]);
    }
}
