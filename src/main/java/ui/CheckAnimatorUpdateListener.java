/*
 * Drives the checkbox's check animation frame by frame: it writes three drawing fields from the
 * animated fraction and asks for a redraw.
 */
package ui;

import android.animation.ValueAnimator;

import ir.belmevik.smartfilebrowser.customClasses.SFBCheckboxWithNumber;

/**
 * Check animation of SFBCheckboxWithNumber: over the fraction 0 to 1 the hole closes, the fill
 * grows to the full radius and the number scales up to full size.
 */
public final class CheckAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SFBCheckboxWithNumber checkBox;

    public CheckAnimatorUpdateListener(SFBCheckboxWithNumber checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce float values or this cast throws. At 0.25 with maxRadius 8,
        // the hole is 6, the fill is 2 and the text scale is 0.25.
        float fraction = (float) animation.getAnimatedValue();
        checkBox.holeRadius = checkBox.maxRadius * (1 - fraction);
        checkBox.fillRadius = checkBox.maxRadius * fraction;
        checkBox.textScale = fraction;
        checkBox.invalidate();
    }
}
