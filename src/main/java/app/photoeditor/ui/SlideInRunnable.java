/*
 * Animates the color picker to full opacity and zero X translation over the given duration with an
 * easing interpolator. The start values are whatever alpha and translation the picker has when
 * this runs.
 */
package app.photoeditor.ui;

import anim.EaseInterpolator;

import ir.belmevik.smartphotoeditor.VerticalSlideColorPicker;

public final class SlideInRunnable implements Runnable {
    public final VerticalSlideColorPicker picker;
    public final long duration;

    public SlideInRunnable(VerticalSlideColorPicker picker, long duration) {
        this.picker = picker;
        this.duration = duration;
    }

    @Override
    public void run() {
        picker.animate()
                .setDuration(duration)
                .setInterpolator(new EaseInterpolator())
                .alpha(1F)
                .translationX(0F)
                .start();
    }
}
