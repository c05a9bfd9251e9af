/*
 * Handles an unsuccessful reply for WarehouseResponseCallback: it closes the activity's progress
 * dialog if showing, prints the response body to standard output, and shows a short toast.
 */
package app.warehouse.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;

import java.io.IOException;

import http.HttpResponse;

public final class AltServerErrorRunnable implements Runnable {
    /**
     * The callback is kept so the activity and its progress dialog are looked up when this runs,
     * not when it is built.
     */
    public final WarehouseResponseCallback owner;
    public final HttpResponse response;

    public AltServerErrorRunnable(WarehouseResponseCallback owner, HttpResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        WarehouseResponseCallback w = owner;
        Activity_WarehouseList act = w.activity;

        Dialog dlg = act.progressDialog;
        if (dlg != null && dlg.isShowing()) {
            act.progressDialog.dismiss();
        }

        try {
            // The body can be read only once; a read error here is only printed and does not stop
            // the toast from showing.
            String responseJson = response.body.string();
            System.out.println("response:" + responseJson);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }

        // The toast text is fixed, so any non-successful status, not only 500, shows the same
        // message.
        Toast.makeText(act, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
