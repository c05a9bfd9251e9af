/*
 * Turns off the light navigation bars appearance flag of an API 30 WindowInsetsController, leaving
 * every other appearance flag alone.
 */
package com.here.odnp.wifi;

import android.view.WindowInsetsController;

/**
 * Compiler-made helper of WindowInsetsControllerCompat: the API 30 call that turns light
 * navigation bars off.
 */
public final class LightNavigationBarsClearer {
    private LightNavigationBarsClearer() {
    }

    /**
     * A value of 0 with the flag as mask clears that bit.
     */
    public static void clear(WindowInsetsController windowInsetsController) {
        // Clears only APPEARANCE_LIGHT_NAVIGATION_BARS (16).
        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
