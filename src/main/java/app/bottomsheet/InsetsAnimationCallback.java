package app.bottomsheet;

import android.view.View;

import java.util.List;

import animation.AnimationUtils;

import compat.window.WindowInsetsAnimationCompat;
import compat.window.WindowInsetsCompat;

public final class InsetsAnimationCallback extends WindowInsetsAnimationCompat.Callback {

    public final View view;

    public int trackedOffset;

    public int trackedType;

    public final int[] location = new int[2];

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> runningAnimations) {
        for (WindowInsetsAnimationCompat animation : runningAnimations) {
            // 8: IME insets type
            if ((animation.impl.getTypeMask() & 8) != 0) {
                this.view.setTranslationY((float) AnimationUtils.lerp(animation.impl.getInterpolatedFraction(), this.trackedType, 0));
                break;
            }
        }
        return insets;
    }

    public InsetsAnimationCallback(View view2) {
        this.view = view2;
    }
}
