/*
 * Handles a failed pack list load. It hides the activity's loading dialog if it is showing and
 * prints the response body. It then shows a fixed "500 Internal Server Error" toast whatever the
 * actual status was.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.app.Dialog;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.Response;

public final class ErrorResponseTask implements Runnable {

    public final Activity_PackList.PackListLoadTask owner;

    public final Response response;

    public ErrorResponseTask(
            Activity_PackList.PackListLoadTask owner,
            Response response) {

        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {

        Activity_PackList.PackListLoadTask owner = this.owner;
        Response response = this.response;

        {
            Dialog progressDialog = owner.activity.loadingDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                owner.activity.loadingDialog.dismiss();
            }
        }
        {
            try {
                // Reading the body can throw IOException. That is logged, and the toast still
                // shows.
                System.out.println("response:" + response.body().string());
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        {
            // The toast uses owner.activity as its context and needs a thread with a Looper, so
            // this runnable belongs on the UI thread.
            Toast.makeText(owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
        }
    }

}
