/*
 * Meant to run on the UI thread, since it closes a dialog and shows a Toast. After a non-success
 * reply it closes the progress dialog of the screen held by the PurchaseFilterKpiCallback, prints
 * the reply body to standard output and shows a fixed server-error toast.
 */
package app.network.callbacks;

import android.widget.Toast;

import java.io.IOException;
import java.io.PrintStream;

public final class CreateShipServerErrorRunnable implements java.lang.Runnable {

    /**
     * Its shipList screen owns the progress dialog and is the toast's context.
     */
    public final PurchaseFilterKpiCallback holder;
    public final okhttp3.Response response;

    public CreateShipServerErrorRunnable(PurchaseFilterKpiCallback createShipHolder,
            okhttp3.Response httpResponse) {
        this.holder = createShipHolder;
        this.response = httpResponse;
    }

    @Override
    public final void run() {
        PurchaseFilterKpiCallback holder = this.holder;
        // The null check covers a screen whose dialog was never created, and isShowing skips one
        // that is already closed.
        if (holder.shipList.progressDialog != null &&
                holder.shipList.progressDialog.isShowing()) {
            holder.shipList.progressDialog.dismiss();
        }
        // If the body cannot be read, the failure is logged and the toast is still shown.
        try {
            PrintStream out = System.out;
            out.println(
                    "response:" + response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The text always says 500, whatever status the reply actually had.
        Toast.makeText(
                holder.shipList,
                "500 Internal Server Error",
                Toast.LENGTH_SHORT)
                .show();
    }
}
