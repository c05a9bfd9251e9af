/*
 * Runs on the UI thread for a non-success response of PrimaryWarehouseCallback. It closes the
 * progress dialog, prints the body to standard output and then shows a fixed error toast.
 */
package app.grn;

import android.widget.Toast;

import java.io.IOException;
import java.io.PrintStream;

//runnable-show error toast
public final class PrimaryWarehouseErrorTask implements Runnable {
    public final PrimaryWarehouseCallback owner;
    public final okhttp3.Response response;

    public PrimaryWarehouseErrorTask(PrimaryWarehouseCallback primaryWarehouseCallback, okhttp3.Response response) {
        this.owner = primaryWarehouseCallback;
        this.response = response;
    }

    @Override
    public final void run() {
        if (this.owner.grnList.progressDialog != null && this.owner.grnList.progressDialog.isShowing()) {
            this.owner.grnList.progressDialog.dismiss();
        }
        try {
            PrintStream printStream = System.out;
            // Reading the body can throw; a failure is only logged.
            printStream.println("response:" + this.response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The toast sits outside the try block, so it appears even when the body cannot be read.
        Toast.makeText(this.owner.grnList, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
