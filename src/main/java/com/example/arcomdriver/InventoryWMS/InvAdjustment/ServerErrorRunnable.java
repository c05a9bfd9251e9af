/*
 * Handles a failed adjustment-list request. run hides the list activity's loading dialog when it
 * is showing and prints the response body to standard output. It then always shows a fixed "500
 * Internal Server Error" toast.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.app.Dialog;
import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

public final class ServerErrorRunnable implements Runnable {

    public final Activity_InvAdjustmentList.AdjustmentListCallback parent;
    public final HttpResponse response;

    public ServerErrorRunnable(Activity_InvAdjustmentList.AdjustmentListCallback parent, HttpResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public final void run() {
        Activity_InvAdjustmentList.AdjustmentListCallback holder = this.parent;
        HttpResponse response = this.response;
        Dialog dialog = holder.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }

        try {
            // A body that cannot be read is only printed; the toast is still shown.
            String bodyText = response.body.string();
            System.out.println("response:" + bodyText);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }

        // The message is fixed text, so it appears the same whether or not the body could be read.
        Toast.makeText(holder.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
