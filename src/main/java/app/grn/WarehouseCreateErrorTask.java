/*
 * Runs on the UI thread for a non-success create warehouse response. It closes the progress
 * dialog, prints the body to standard output and shows a fixed error toast.
 */
package app.grn;

import android.widget.Toast;

import java.io.IOException;
import java.io.PrintStream;

public final class WarehouseCreateErrorTask implements Runnable {
    public final WarehouseCreateCallback owner;
    public final okhttp3.Response response;

    public WarehouseCreateErrorTask(WarehouseCreateCallback warehouseCreateCallback, okhttp3.Response response) {
        this.owner = warehouseCreateCallback;
        this.response = response;
    }

    @Override
    public final void run() {
        if (this.owner.grnList.progressDialog != null && this.owner.grnList.progressDialog.isShowing()) {
            this.owner.grnList.progressDialog.dismiss();
        }
        try {
            PrintStream printStream = System.out;
            // A failure to read the body is only logged.
            printStream.println("response:" + this.response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // Because the toast follows the try block, it still appears when reading the body fails.
        Toast.makeText(this.owner.grnList, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
