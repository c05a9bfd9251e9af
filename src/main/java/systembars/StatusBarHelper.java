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
        // 8: WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }
}
