/*
 * Runs on the UI thread for a non-success purchase filter response. It closes the progress dialog,
 * prints the body to standard output and shows a fixed error toast.
 */
package app.grn;

import android.widget.Toast;

import java.io.IOException;
import java.io.PrintStream;

//runnable-show error toast
public final class PurchaseFilterErrorTask implements Runnable {
    public final PurchaseFilterCallback owner;
    public final okhttp3.Response response;

    public PurchaseFilterErrorTask(PurchaseFilterCallback purchaseFilterCallback, okhttp3.Response response) {
        this.owner = purchaseFilterCallback;
        this.response = response;
    }

    @Override
    public final void run() {
        if (this.owner.grnList.progressDialog != null && this.owner.grnList.progressDialog.isShowing()) {
            this.owner.grnList.progressDialog.dismiss();
        }
        try {
            PrintStream printStream = System.out;
            // A failure while reading the body is only logged.
            printStream.println("response:" + this.response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // Because it follows the try block, the toast appears whether or not the body could be
        // read.
        Toast.makeText(this.owner.grnList, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
