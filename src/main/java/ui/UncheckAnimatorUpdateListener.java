/*
 * Drives the uncheck animation, the mirror of the check listener: the hole grows with the fraction
 * while the fill and the number shrink, and every frame asks for a redraw.
 */
package ui;

import android.animation.ValueAnimator;

import ir.belmevik.smartfilebrowser.customClasses.SFBCheckboxWithNumber;

/**
 * Uncheck animation of SFBCheckboxWithNumber: the reverse of the check animation, ending with the
 * open ring, no fill and no number.
 */
public final class UncheckAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SFBCheckboxWithNumber checkBox;

    public UncheckAnimatorUpdateListener(SFBCheckboxWithNumber checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // At fraction 0.25 with maxRadius 8, the hole is 2, the fill is 6 and the text scale is
        // 0.75. At 1 only the open ring remains.
        float fraction = (float) animation.getAnimatedValue();
        checkBox.holeRadius = checkBox.maxRadius * fraction;
        checkBox.fillRadius = checkBox.maxRadius * (1 - fraction);
        checkBox.textScale = 1 - fraction;
        checkBox.invalidate();
    }
}
