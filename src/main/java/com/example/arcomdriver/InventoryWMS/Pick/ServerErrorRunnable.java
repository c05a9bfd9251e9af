/*
 * Reports a server failure on the create-pick screen. It closes the loading dialog if it is
 * showing, prints the response body to standard output, then shows a fixed "500 Internal Server
 * Error" toast.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.app.Dialog;
import android.widget.Toast;

import http.HttpResponse;

import java.io.IOException;

public final class ServerErrorRunnable implements Runnable {
    public final CreatePickResponseCallback holder;
    public final HttpResponse response;

    @Override
    public final void run() {
        CreatePickResponseCallback createPickResponseCallback = holder;
        Dialog dialog = createPickResponseCallback.pickList.loadingDialog;
        // The dialog is closed before the body is read, so a slow or failing read does not keep it
        // on screen.
        if (dialog != null && dialog.isShowing()) {
            createPickResponseCallback.pickList.loadingDialog.dismiss();
        }
        // A failed body read is only printed, so the toast is still shown.
        try {
            System.out.println("response:" + response.body.string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The toast text is fixed; this code does not read the response status.
        Toast.makeText(createPickResponseCallback.pickList, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }

    public ServerErrorRunnable(CreatePickResponseCallback createPickResponseCallback, HttpResponse httpResponse) {
        this.holder = createPickResponseCallback;
        this.response = httpResponse;
    }
}
