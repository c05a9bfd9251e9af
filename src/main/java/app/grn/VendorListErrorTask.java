package app.grn;

import android.widget.Toast;

import java.io.IOException;
import java.io.PrintStream;

//runnable-show error toast
public final class VendorListErrorTask implements Runnable {
    public final VendorListCallback owner;
    public final okhttp3.Response response;

    public VendorListErrorTask(VendorListCallback vendorListCallback, okhttp3.Response response) {
        this.owner = vendorListCallback;
        this.response = response;
    }

    @Override
    public final void run() {
        // Closed before reading the body so a read failure leaves no dialog.
        if (this.owner.grnList.progressDialog != null && this.owner.grnList.progressDialog.isShowing()) {
            this.owner.grnList.progressDialog.dismiss();
        }
        try {
            // IOException here is rethrown unchecked on the UI thread.
            String string = this.response.body().string();
            PrintStream printStream = System.out;
            printStream.println("response:" + string);
            // The same message is shown for every non-success status.
            Toast.makeText(this.owner.grnList, "500 Internal Server Error", 0).show();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
