/*
 * Reports an unsuccessful reply for WarehouseTypeOptionsCallback: it closes the progress dialog if
 * it shows, prints the response body to standard output, then shows a short toast.
 */
package app.warehouse.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;

import java.io.IOException;

import http.HttpResponse;

public final class OrderErrorRunnable implements Runnable {
    /**
     * The callback is read when this runs, so the dialog closed is whichever one the activity
     * holds at that moment.
     */
    public final WarehouseTypeOptionsCallback owner;
    public final HttpResponse response;

    public OrderErrorRunnable(WarehouseTypeOptionsCallback owner, HttpResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        WarehouseTypeOptionsCallback cb = owner;
        Activity_WarehouseList act = cb.activity;

        Dialog pd = act.progressDialog;
        if (pd != null && pd.isShowing()) {
            act.progressDialog.dismiss();
        }

        try {
            // Single read of the body; a read error is only printed and does not skip the toast.
            String raw = response.body.string();
            System.out.println("response:" + raw);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }

        // The message is fixed, so every failing status code shows the same "500" text.
        Toast.makeText(act, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
