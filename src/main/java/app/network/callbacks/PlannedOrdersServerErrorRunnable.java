/*
 * PlannedOrdersCallback posts this for a non-success reply. On the UI thread it closes the
 * screen's progress dialog, prints the reply body and shows a toast that always says 500, whatever
 * the real status was.
 */
package app.network.callbacks;

import android.widget.Toast;

import java.io.IOException;
import java.io.PrintStream;

public final class PlannedOrdersServerErrorRunnable implements Runnable {


    public final PlannedOrdersCallback holder;
    public final okhttp3.Response response;

    public PlannedOrdersServerErrorRunnable(PlannedOrdersCallback plannedOrdersCallback,
            okhttp3.Response httpResponse) {
        this.holder = plannedOrdersCallback;
        this.response = httpResponse;
    }

    @Override
    public final void run() {
        PlannedOrdersCallback holder = this.holder;
        // The null and isShowing checks let it run whether or not the dialog was created or is
        // still open.
        if (holder.shipList.progressDialog != null &&
                holder.shipList.progressDialog.isShowing()) {
            holder.shipList.progressDialog.dismiss();
        }
        try {
            PrintStream out = System.out;
            // A failure while reading the body is only printed, and the toast is still shown.
            out.println(
                    "response:" + response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        Toast.makeText(
                holder.shipList,
                "500 Internal Server Error",
                Toast.LENGTH_SHORT)
                .show();
    }
}
