/*
 * Shows the on-screen keyboard for a view or for a bare insets controller. The public constructor
 * picks Api30SoftInputImpl on API 30 and up and BaseSoftInputImpl below that, and callers go
 * through impl. The API 30 path asks a WindowInsetsController to show the IME type. When it has no
 * controller, it falls back to the base path, which finds a focused or content view and posts a
 * runnable to that view once the view has window focus.
 */
package compat.window;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

public final class SoftInputCompat {
    public final BaseSoftInputImpl impl;

    public static final class Api30SoftInputImpl extends BaseSoftInputImpl {
        public WindowInsetsController controller;
        public View view2;

        public Api30SoftInputImpl(View view) {
            super(view);
            this.view2 = view;
        }

        /**
         * The base class gets a null view, so if this controller is null, showSoftInput has
         * nothing to fall back to and does nothing.
         */
        public Api30SoftInputImpl(WindowInsetsController windowInsetsController) {
            super(null);
            this.controller = windowInsetsController;
        }

        @Override
        public final void showSoftInput() {
            View view = this.view2;
            if (view != null && Build.VERSION.SDK_INT < 33) {
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
            }
            WindowInsetsController windowInsetsController = this.controller;
            // A stored controller takes priority; otherwise the view's own controller is used, and
            // that lookup can return null.
            if (windowInsetsController == null) {
                windowInsetsController = view != null ? view.getWindowInsetsController() : null;
            }
            if (windowInsetsController != null) {
                windowInsetsController.show(WindowInsets.Type.ime());
            } else {
                super.showSoftInput();
            }
        }
    }

    public static class BaseSoftInputImpl extends SoftInputCompatBase {
        public final View view;

        public BaseSoftInputImpl(View view) {
            this.view = view;
        }

        public void showSoftInput() {
            View view;
            final View hostView = this.view;
            if (hostView == null) {
                return;
            }
            // A text editor takes focus itself; otherwise the window's currently focused view is
            // used, and android.R.id.content is the last resort when nothing has focus.
            if (hostView.isInEditMode() || hostView.onCheckIsTextEditor()) {
                view = hostView;
                hostView.requestFocus();
            } else {
                view = hostView.getRootView().findFocus();
            }
            if (view == null) {
                View rootView = hostView.getRootView();
                int contentId = android.R.id.content;
                view = rootView.findViewById(contentId);
            }
            // Only a view in a focused window gets the runnable, which then runs later on the UI
            // thread rather than inside this call; with no such view, nothing is shown.
            if (view != null && view.hasWindowFocus()) {
                view.post(new androidx.activity.ShowKeyboardOrDismissProgressRunnable(1, view));
            }
        }
    }

    public static class SoftInputCompatBase {
    }

    public SoftInputCompat(View view) {
        // Example: on API 29 this yields BaseSoftInputImpl, and on API 33 an Api30SoftInputImpl
        // that holds the view in both of its view fields.
        this.impl = Build.VERSION.SDK_INT >= 30 ? new Api30SoftInputImpl(view) : new BaseSoftInputImpl(view);
    }

    @Deprecated
    public SoftInputCompat(WindowInsetsController windowInsetsController) {
        this.impl = new Api30SoftInputImpl(windowInsetsController);
    }
}
