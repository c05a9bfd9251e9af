/*
 * Moves a view along with the keyboard: on each progress step, the first running animation that
 * includes the IME inset type sets the view's Y translation, interpolated from trackedType toward
 * 0.
 */
package app.bottomsheet;

import android.view.View;

import java.util.List;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.animation.AnimationUtils;

public final class InsetsAnimationCallback extends WindowInsetsAnimationCompat.Callback {

    public final View view;

    public int trackedOffset;

    public int trackedType;

    public final int[] location = new int[2];

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> runningAnimations) {
        for (WindowInsetsAnimationCompat animation : runningAnimations) {
            // 8: IME insets type
            if ((animation.getTypeMask() & 8) != 0) {
                // Example: trackedType 120 at interpolated fraction 0.25 gives a translation of
                // 90.
                this.view.setTranslationY((float) AnimationUtils.lerp(this.trackedType, 0, animation.getInterpolatedFraction()));
                break;
            }
        }
        return insets;
    }

    public InsetsAnimationCallback(View view) {
        // Stop mode keeps this animation from being dispatched on to the view's children.
        super(DISPATCH_MODE_STOP);
        this.view = view;
    }
}
