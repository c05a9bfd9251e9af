/*
 * Switches a window's status bar to the light appearance through the API 30
 * WindowInsetsController.
 */
package systembars;

import android.view.WindowInsetsController;

/**
 * Compiler-made helper of WindowInsetsControllerCompat: the API 30 call that turns light status
 * bars on.
 */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static void applyLightAppearance(WindowInsetsController windowInsetsController) {
        // Passing the same flag as the mask limits the change to the light-status-bar bit, so
        // other appearance flags already set stay as they are.
        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
