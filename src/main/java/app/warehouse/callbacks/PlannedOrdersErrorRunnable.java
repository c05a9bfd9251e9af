/*
 * Reports an unsuccessful planned-orders reply for PlannedOrdersResponseCallback: it closes the
 * progress dialog if showing, prints the response body to standard output, and shows a short
 * toast.
 */
package app.warehouse.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;

import java.io.IOException;

import http.HttpResponse;

public final class PlannedOrdersErrorRunnable implements Runnable {
    /**
     * Holds the callback rather than the activity, so the activity's current dialog is looked up
     * when the runnable runs.
     */
    public final PlannedOrdersResponseCallback owner;
    public final HttpResponse response;

    public PlannedOrdersErrorRunnable(PlannedOrdersResponseCallback owner, HttpResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        PlannedOrdersResponseCallback cb = owner;
        Activity_WarehouseList act = cb.activity;

        Dialog pd = act.progressDialog;
        if (pd != null && pd.isShowing()) {
            act.progressDialog.dismiss();
        }

        try {
            // The body is read only once; a read error is only printed and the toast still shows.
            String body = response.body.string();
            System.out.println("response:" + body);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }

        // The toast text is fixed, so every non-successful status shows the same message.
        Toast.makeText(act, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
