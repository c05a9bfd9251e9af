/*
 * Turns on the light navigation bars appearance flag of an API 30 WindowInsetsController and
 * leaves its other appearance flags as they are.
 */
package com.here.odnp.cell;

import android.view.WindowInsetsController;

/**
 * Compiler-made helper of WindowInsetsControllerCompat: the API 30 call that turns light
 * navigation bars on.
 */
public final class LightNavigationBarsSetter {
    private LightNavigationBarsSetter() {
    }

    /**
     * Passing the flag as both value and mask sets just that one bit.
     */
    public static void set(WindowInsetsController windowInsetsController) {
        // 16: WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
