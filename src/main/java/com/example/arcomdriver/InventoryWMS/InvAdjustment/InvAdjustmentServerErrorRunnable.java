/*
 * Reports a failed reasons request. run hides the activity's loading dialog when it exists and is
 * showing, prints the response body to standard output, and then shows a fixed "500 Internal
 * Server Error" toast.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.app.Dialog;
import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

public final class InvAdjustmentServerErrorRunnable implements Runnable {

    public final ReasonsCallback parent;
    public final HttpResponse response;

    public InvAdjustmentServerErrorRunnable(ReasonsCallback parent, HttpResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public final void run() {
        ReasonsCallback holder = this.parent;
        HttpResponse response = this.response;
        Dialog dialog = holder.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }

        try {
            // A failure while reading the body is only printed, so the toast still appears.
            String bodyText = response.body.string();
            System.out.println("response:" + bodyText);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }

        // The toast text is fixed and does not come from the response, so it reads the same
        // whatever the body held.
        Toast.makeText(holder.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
