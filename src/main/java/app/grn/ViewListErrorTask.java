/*
 * Runs on the UI thread for a non-success view list response. It closes the progress dialog,
 * prints the body to standard output and shows a fixed error toast.
 */
package app.grn;

import android.widget.Toast;

import java.io.IOException;
import java.io.PrintStream;

// runnable-show error toast
public final class ViewListErrorTask implements Runnable {
    public final ViewListCallback owner;
    public final okhttp3.Response response;

    public ViewListErrorTask(ViewListCallback viewListCallback, okhttp3.Response response) {
        this.owner = viewListCallback;
        this.response = response;
    }

    @Override
    public final void run() {
        if (this.owner.grnList.progressDialog != null && this.owner.grnList.progressDialog.isShowing()) {
            this.owner.grnList.progressDialog.dismiss();
        }
        try {
            // A read failure here is only logged.
            String string = this.response.body().string();
            PrintStream printStream = System.out;
            printStream.println("response:" + string);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // Because it follows the try block, this toast appears even when the body could not be
        // read, and its text ignores the status code.
        Toast.makeText(this.owner.grnList, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
