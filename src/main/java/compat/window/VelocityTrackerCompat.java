/*
 * Keeps a weakly keyed, synchronized map from velocity trackers to VelocityState values, plus
 * static wrappers that pass axis-support and axis-velocity queries straight to the platform
 * VelocityTracker.
 */
package compat.window;

import android.view.VelocityTracker;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class VelocityTrackerCompat {
    /**
     * Weak keys let an entry go once its tracker is otherwise unreachable; the synchronized
     * wrapper makes single calls atomic, but iteration still needs a lock on the map.
     */
    public static final Map<VelocityTracker, VelocityState> trackers = Collections.synchronizedMap(new WeakHashMap<>());

    public static final class VelocityTrackerApi {
        public static boolean isAxisSupported(VelocityTracker velocityTracker, int axis) {
            return velocityTracker.isAxisSupported(axis);
        }

        public static float getAxisVelocity(VelocityTracker velocityTracker, int axis) {
            return velocityTracker.getAxisVelocity(axis);
        }

        public static float getAxisVelocityAt(VelocityTracker velocityTracker, int axis, int pointerId) {
            return velocityTracker.getAxisVelocity(axis, pointerId);
        }
    }
}
