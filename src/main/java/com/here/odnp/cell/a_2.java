package com.here.odnp.cell;

import android.view.WindowInsetsController;

/**
 * Compiler-made helper of WindowInsetsControllerCompat: the API 30 call that turns light
 * navigation bars on.
 */
public final class a_2 {
    private a_2() {
    }

    public static void i(WindowInsetsController windowInsetsController) {
        // 16: WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }
}
