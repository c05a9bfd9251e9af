/*
 * Handles a non-success planned orders response on the UI thread. It closes the progress dialog,
 * prints the body to standard output and shows a fixed error toast.
 */
package app.grn;

import android.widget.Toast;

import java.io.IOException;
import java.io.PrintStream;

//runnable-show error toast
public final class PlannedOrdersErrorTask implements Runnable {
    public final PlannedOrdersCallback owner;
    public final okhttp3.Response response;

    public PlannedOrdersErrorTask(PlannedOrdersCallback plannedOrdersCallback, okhttp3.Response response) {
        this.owner = plannedOrdersCallback;
        this.response = response;
    }

    @Override
    public final void run() {
        if (this.owner.grnList.progressDialog != null && this.owner.grnList.progressDialog.isShowing()) {
            this.owner.grnList.progressDialog.dismiss();
        }
        try {
            // Reading the body can throw; a failure is only logged.
            String string = this.response.body().string();
            PrintStream printStream = System.out;
            printStream.println("response:" + string);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The message is fixed and does not depend on the actual status code.
        Toast.makeText(this.owner.grnList, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
