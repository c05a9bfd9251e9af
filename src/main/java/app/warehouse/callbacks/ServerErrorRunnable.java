/*
 * Reports an unsuccessful reply for DetailsCallback: it closes the activity's progress dialog if
 * showing, prints the response body to standard output, and shows a short toast.
 */
package app.warehouse.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;

import java.io.IOException;

import http.HttpResponse;

public final class ServerErrorRunnable implements Runnable {
    /**
     * Kept so the activity and its dialog are looked up when the runnable runs.
     */
    public final DetailsCallback owner;
    public final HttpResponse response;

    public ServerErrorRunnable(DetailsCallback owner, HttpResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        DetailsCallback d = owner;
        Activity_WarehouseList act = d.activity;

        Dialog pd = act.progressDialog;
        if (pd != null && pd.isShowing()) {
            act.progressDialog.dismiss();
        }

        try {
            // Reads the single-use body; a read error is only printed, so the toast still
            // appears.
            String body = response.body.string();
            System.out.println("response:" + body);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }

        // The toast text is fixed, so every non-successful status shows the same message.
        Toast.makeText(act, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
