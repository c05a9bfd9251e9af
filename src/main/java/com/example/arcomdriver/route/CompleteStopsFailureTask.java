/*
 * Holds the click listener that started the request and reaches its route's loading dialog when
 * run; the dialog is dismissed only if it exists and is showing, so extra runs do nothing.
 */
package com.example.arcomdriver.route;

import android.app.Dialog;

/**
 * Closes the Route360 loading dialog after the complete-stops request fails.
 */
public final class CompleteStopsFailureTask implements Runnable {
    public final CompleteStopsClickListener listener;

    @Override
    public final void run() {
        CompleteStopsClickListener clickListener = this.listener;
        Dialog dialog = clickListener.route.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            clickListener.route.loadingDialog.dismiss();
        }
    }

    public CompleteStopsFailureTask(CompleteStopsClickListener clickListener) {
        this.listener = clickListener;
    }
}
