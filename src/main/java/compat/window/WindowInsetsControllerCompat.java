/*
 * Sets light status-bar and navigation-bar appearance and shows the soft keyboard for a window
 * across API levels. The constructor picks one ControllerImpl by SDK level: Api30Impl on 30 and
 * up, Api26Impl on 26 to 29, and BaseApi below 26; callers go through impl. The older classes
 * toggle decor view system UI visibility bits and window flags. Api30Impl works through a
 * WindowInsetsController and, when it has a window, sets the decor bits as well. Each
 * implementation holds a SoftInputCompat that show() uses to raise the keyboard.
 */
package compat.window;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowInsetsController;

import androidx.collection.SimpleArrayMap;
import dialogMode.NavigationBarHelper;
import systembars.StatusBarHelper;

public final class WindowInsetsControllerCompat {
    public final ControllerImpl impl;

    /**
     * Below API 26, BaseApi keeps the empty setLightNavigationBars from ControllerImpl, so before
     * API 30 only this subclass acts on that call.
     */
    public static final class Api26Impl extends BaseApi {
        public Api26Impl(Window window, SoftInputCompat softInputCompat) {
            super(window, softInputCompat);
        }

        @Override
        public final void setLightNavigationBars(boolean z) {
            Window window = this.window;
            // The light bar bit only takes effect when the window draws its system bar backgrounds
            // and is not translucent, so both window flags are set before the bit.
            if (z) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                // Turning the light look off clears only the visibility bit and leaves the window
                // flags as they are.
                clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }
    }

    public static class BaseApi extends BaseImpl {
        public BaseApi(Window window, SoftInputCompat softInputCompat) {
            super(window, softInputCompat);
        }

        @Override
        public final boolean isLightStatusBars() {
            return (this.window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
        }

        @Override
        public final void setLightStatusBars(boolean z) {
            Window window = this.window;
            // Same window flag rule as for the navigation bar, using the status translucency flag.
            if (z) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return;
            }
            clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static class BaseImpl extends ControllerImpl {
        public final SoftInputCompat softInputCompat;
        public final Window window;

        public BaseImpl(Window window, SoftInputCompat softInputCompat) {
            this.window = window;
            this.softInputCompat = softInputCompat;
        }

        /**
         * Clears the given bits and keeps the rest: with visibility 0x2010 and i = 0x2000, the
         * result is 0x0010.
         */
        public final void clearSystemUiFlags(int i) {
            View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility((~i) & decorView.getSystemUiVisibility());
        }

        @Override
        public final void show() {
            // Walks every inset type bit; only the IME bit (8) is in the mask.
            for (int type = 1; type <= 256; type <<= 1) {
                if ((type & 8) != 0) {
                    if (type == 1) {
                        clearSystemUiFlags(View.SYSTEM_UI_FLAG_FULLSCREEN);
                        this.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else if (type == 2) {
                        clearSystemUiFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    } else if (type == 8) {
                        // BaseImpl runs only below API 30, where the SoftInputCompat built with it
                        // holds a BaseSoftInputImpl, so this takes the focus-and-post path.
                        this.softInputCompat.impl.showSoftInput();
                    }
                }
            }
        }
    }

    /**
     * Defaults for the implementations: setLightNavigationBars does nothing, while the other three
     * throw NullPointerException through throw null, so each implementation in use must override
     * them.
     */
    public static class ControllerImpl {
        public boolean isLightStatusBars() {
            throw null;
        }

        public void setLightNavigationBars(boolean z) {
        }

        public void setLightStatusBars(boolean z) {
            throw null;
        }

        public void show() {
            throw null;
        }
    }

    public static final class Api30Impl extends ControllerImpl {
        public final WindowInsetsController controller;
        public final SoftInputCompat softInputCompat;
        /**
         * Stays null when the object is built from a controller alone, and then the decor view
         * updates below are skipped.
         */
        public Window window;

        public Api30Impl(Window window, SoftInputCompat softInputCompat) {
            this(window.getInsetsController(), softInputCompat);
            // Set after the chained constructor call, because that constructor has no window to
            // store.
            this.window = window;
        }

        public Api30Impl(WindowInsetsController windowInsetsController, SoftInputCompat softInputCompat) {
            new SimpleArrayMap<>();
            this.controller = windowInsetsController;
            this.softInputCompat = softInputCompat;
        }

        @Override
        public final boolean isLightStatusBars() {
            WindowInsetsController windowInsetsController = this.controller;
            SystemBarsAppearanceKt.clearAppearance(windowInsetsController);
            // Reads the controller's appearance bits, not the decor view flags.
            return (windowInsetsController.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0;
        }

        @Override
        public final void setLightNavigationBars(boolean z) {
            WindowInsetsController windowInsetsController = this.controller;
            Window window = this.window;
            // Turning the look on sets the decor bit when a window is known, then passes the
            // controller to LightNavigationBarsSetter; turning it off does the same with
            // LightNavigationBarsClearer.
            if (z) {
                if (window != null) {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
                com.here.odnp.cell.LightNavigationBarsSetter.set(windowInsetsController);
                return;
            }
            if (window != null) {
                View decorView2 = window.getDecorView();
                decorView2.setSystemUiVisibility((~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) & decorView2.getSystemUiVisibility());
            }
            com.here.odnp.wifi.LightNavigationBarsClearer.clear(windowInsetsController);
        }

        @Override
        public final void setLightStatusBars(boolean z) {
            WindowInsetsController windowInsetsController = this.controller;
            Window window = this.window;
            // Same pattern as for the navigation bars: the decor bit first when a window exists,
            // then a helper given the controller, StatusBarHelper to set and NavigationBarHelper
            // to clear.
            if (z) {
                if (window != null) {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                StatusBarHelper.applyLightAppearance(windowInsetsController);
                return;
            }
            if (window != null) {
                View decorView2 = window.getDecorView();
                decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            }
            NavigationBarHelper.clearLightAppearance(windowInsetsController);
        }

        @Override
        public final void show() {
            // The keyboard is requested through SoftInputCompat, which on API 30 tries an insets
            // controller first, before the controller's own show call.
            this.softInputCompat.impl.showSoftInput();
            this.controller.show(0);
        }
    }

    public WindowInsetsControllerCompat(Window window, View view) {
        // One SoftInputCompat built from the given view serves the show() of whichever
        // implementation is chosen.
        SoftInputCompat softInputCompat = new SoftInputCompat(view);
        int sdkInt = Build.VERSION.SDK_INT;
        // Example: SDK 29 gives Api26Impl, SDK 25 gives BaseApi, and SDK 31 gives Api30Impl
        // wrapping window.getInsetsController().
        this.impl = sdkInt >= 30 ? new Api30Impl(window, softInputCompat) : sdkInt >= 26 ? new Api26Impl(window, softInputCompat) : new BaseApi(window, softInputCompat);
    }

    @Deprecated
    public WindowInsetsControllerCompat(WindowInsetsController windowInsetsController) {
        // This path leaves Api30Impl's window null and builds SoftInputCompat from the controller,
        // so no decor view flags are touched.
        this.impl = new Api30Impl(windowInsetsController, new SoftInputCompat(windowInsetsController));
    }
}
