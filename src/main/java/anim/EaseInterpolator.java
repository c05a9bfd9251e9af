/*
 * Maps progress t from 0 to 1 with two cubic halves that meet at t = 0.5, where both give 0.5.
 */
package anim;

import android.view.animation.Interpolator;

/**
 * Ease in and out: slow at both ends, fastest in the middle (cubic).
 */
public final class EaseInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        if (t < 0.5f) {
            return 4 * t * t * t;
        }
        // For t = 0.75, f is -0.5 and the result is 0.5 * -0.125 + 1 = 0.9375; t = 0.25 gives 4 *
        // 0.015625 = 0.0625, mirroring it.
        float f = 2 * t - 2;
        return 0.5f * f * f * f + 1;
    }
}
