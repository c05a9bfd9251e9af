/*
 * Counterpart of KpiErrorResponseTask for the address update request, reached through a
 * WarehouseUpdateCallback. It closes an open progress dialog, prints the response body and shows a
 * fixed error toast.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

public final class UpdateErrorResponseTask implements Runnable {
    @Override
    public final void run() {
        
        if (callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
        // A failure to read or print the body is caught and printed, so the dialog close above and
        // the toast below still happen.
        try {
            System.out.println("response:" + response.body.string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        Toast.makeText(callback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }

    public final HttpResponse response;
    public final Activity_WarehouseList.WarehouseUpdateCallback callback;

    public UpdateErrorResponseTask(Activity_WarehouseList.WarehouseUpdateCallback warehouseUpdateCallback, HttpResponse httpResponse) {
        this.callback = warehouseUpdateCallback;
        this.response = httpResponse;
    }
}
