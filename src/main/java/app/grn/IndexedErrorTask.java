/*
 * Handles a non-success response for IndexedCallback on the UI thread. It closes the progress
 * dialog, prints the response body to standard output, and then shows a toast.
 */
package app.grn;

import android.widget.Toast;

import java.io.IOException;
import java.io.PrintStream;

//runnable-show error toast
public final class IndexedErrorTask implements Runnable {
    public final IndexedCallback owner;
    public final okhttp3.Response response;

    public IndexedErrorTask(IndexedCallback indexedCallback, okhttp3.Response response) {
        this.owner = indexedCallback;
        this.response = response;
    }

    @Override
    public final void run() {
        if (this.owner.grnList.progressDialog != null && this.owner.grnList.progressDialog.isShowing()) {
            this.owner.grnList.progressDialog.dismiss();
        }
        try {
            String string = this.response.body().string();
            PrintStream printStream = System.out;
            printStream.println("response:" + string);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The text is a fixed string; the response's status code is not consulted.
        Toast.makeText(this.owner.grnList, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
