/*
 * Feeds each frame of a float value animation into the bottom sheet's shape drawable as its
 * interpolation, doing nothing when the behavior has no drawable.
 */
package app.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import shape.MaterialShapeDrawable;

public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior behavior;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other type fails this cast.
        float value = (float) animation.getAnimatedValue();
        MaterialShapeDrawable shapeDrawable = behavior.materialShapeDrawable;
        if (shapeDrawable != null) {
            shapeDrawable.setInterpolation(value);
        }
    }

    public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }
}
