package compat.window;

/**
 * Per-tracker state kept in VelocityTrackerCompat.trackers, keyed weakly by its VelocityTracker.
 * The callers read no member of it.
 */
public final class VelocityState {
}
