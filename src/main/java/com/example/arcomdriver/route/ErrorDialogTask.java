/*
 * Reports a failed add-stop request. It dismisses the loading dialog if one exists and is showing,
 * then shows a fixed "500 Internal Server Error" toast.
 */
package com.example.arcomdriver.route;

import android.app.Dialog;
import android.widget.Toast;

public final class ErrorDialogTask implements Runnable {
    public final Activity_AddStopBK.ExistingStopsCallback parentHolder;

    public ErrorDialogTask(Activity_AddStopBK.ExistingStopsCallback existingStopsCallback) {
        this.parentHolder = existingStopsCallback;
    }

    @Override
    public void run() {
        Activity_AddStopBK.ExistingStopsCallback callback = parentHolder;
        Dialog dialog = callback.activity.loadingDialog;
        // A null or hidden dialog is left alone, so this can run even when no loading dialog was
        // shown.
        if (dialog != null && dialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }
        Toast.makeText(callback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
