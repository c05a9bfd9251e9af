/*
 * Holds one animation keyframe of a Lottie composition: start and end values, the frame span they
 * cover and the interpolators that ease between them. Frame numbers become fractions of the
 * composition's full frame range the first time they are requested, and are then cached. The end
 * progress is built on top of the start progress. A keyframe made from a single value has no
 * composition, so it spans the whole 0 to 1 range and counts as static.
 */
package app.graphics;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    @Nullable
    public final LottieComposition composition;

    public final T startValue;
    public T endValue;

    @Nullable
    public final Interpolator interpolator;
    @Nullable
    public final Interpolator xInterpolator;
    @Nullable
    public final Interpolator yInterpolator;
    public final float startFrame;

    @Nullable
    public Float endFrame;

    // Float.MIN_VALUE marks a progress value that has not been computed yet
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public int startValueInt = 784923401;
    public int endValueInt = 784923401;
    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;
    @Nullable
    public PointF startPointF = null;
    @Nullable
    public PointF endPointF = null;

    public Keyframe(LottieComposition composition, @Nullable T startValue,
                    @Nullable T endValue, @Nullable Interpolator interpolator, float startFrame,
                    @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Takes separate x and y interpolators with no single interpolator and no end frame, so
     * getEndProgress returns 1 whenever a composition is present.
     */
    public Keyframe(LottieComposition composition, @Nullable T startValue,
                    @Nullable T endValue,
                    @Nullable Interpolator xInterpolator,
                    @Nullable Interpolator yInterpolator,
                    float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(LottieComposition composition, @Nullable T startValue,
                    @Nullable T endValue, @Nullable Interpolator interpolator,
                    @Nullable Interpolator xInterpolator,
                    @Nullable Interpolator yInterpolator,
                    float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Used for a constant value: with no composition and no interpolators, isStatic is true and
     * progress always spans 0 to 1.
     */
    public Keyframe(@Nullable final T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        // Float.MIN_VALUE is the smallest positive float, not the most negative, so a computed 0
        // is stored and reused normally. Example: composition frames 0 to 100 and startFrame 25
        // give 25 / 100 = 0.25.
        if (startProgress == Float.MIN_VALUE) {
            startProgress =
                    (startFrame - composition.getStartFrame())
                            / (composition.getEndFrame() - composition.getStartFrame());
        }
        return startProgress;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            // With no end frame the keyframe runs to the end of the composition.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                float frameRatio = endFrame - startFrame;
                float durationFrames = composition.getEndFrame() - composition.getStartFrame();
                // Example: composition frames 0 to 100, startFrame 25 and endFrame 50 give 0.25 +
                // 25 / 100 = 0.5.
                endProgress = startProgress + (frameRatio / durationFrames);
            }
        }
        return endProgress;
    }

    /**
     * True only when all three interpolators are null, as the single-value constructor leaves
     * them.
     */
    public final boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
