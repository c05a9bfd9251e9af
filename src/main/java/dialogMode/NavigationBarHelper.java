/*
 * Turns off the light status bars appearance flag of an API 30 WindowInsetsController, leaving the
 * navigation bar flags and all other appearance flags unchanged.
 */
package dialogMode;

import android.view.WindowInsetsController;

/**
 * Compiler-made helper of WindowInsetsControllerCompat: the API 30 call that turns light status
 * bars off (used by setLightStatusBars(false)).
 */
public final class NavigationBarHelper {
    private NavigationBarHelper() {
    }

    /**
     * A value of 0 with the flag as mask clears only that bit.
     */
    public static void clearLightAppearance(WindowInsetsController windowInsetsController) {
        // Clears only APPEARANCE_LIGHT_STATUS_BARS (8).
        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
