/*
 * Reports a failed server call on the UI thread. It closes the loading dialog, prints the response
 * body and shows a short "500 Internal Server Error" toast.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.widget.Toast;

import java.io.IOException;

import okhttp3.Response;

public final class ServerErrorTask implements Runnable {

    public final Activity_ShipList.ResponseHandler handler;
    /**
     * Kept so the body can be read inside run; an OkHttp body can be read only once.
     */
    public final Response response;

    public ServerErrorTask(Activity_ShipList.ResponseHandler handler, Response response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        // Guards the dismiss the same way as DismissProgressDialogTask.
        if (handler.activity.loadingDialog != null && handler.activity.loadingDialog.isShowing()) {
            handler.activity.loadingDialog.dismiss();
        }
        try {
            // Reading the body can fail; that is only printed and does not stop the toast from
            // showing.
            System.out.println("response:" + response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The toast text is fixed and does not come from the response's status code.
        Toast.makeText(handler.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
