package com.example.arcomdriver.InventoryWMS.Ship;

import android.widget.Toast;

import java.io.IOException;

import ob.x_2;

/**
 * Logs the error body and tells the user about a server error.
 */
public final class ServerErrorTask implements Runnable {

    public final Activity_ShipList.ResponseHandler handler;
    public final x_2 response;

    public ServerErrorTask(Activity_ShipList.ResponseHandler handler, x_2 response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        if (handler.activity.loadingDialog != null && handler.activity.loadingDialog.isShowing()) {
            handler.activity.loadingDialog.dismiss();
        }
        try {
            // Reading the body can throw IOException, which is rethrown and stops the toast from
            // showing.
            System.out.println("response:" + response.x.d());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Toast.makeText(handler.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
