/*
 * Calls setSystemBarsAppearance with zero as both the appearance and the mask, so no bits are
 * selected.
 */
package compat.window;

import android.view.WindowInsetsController;

public final class SystemBarsAppearanceKt {
    public static void clearAppearance(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 0);
    }
}
