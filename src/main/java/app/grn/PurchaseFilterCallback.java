/*
 * Handles the response that fills the GRN number field. On success it closes the progress dialog,
 * prints the raw body and posts SetEndNumberTask with it, which leaves JSON parsing to the UI
 * thread. Non-success responses go to PurchaseFilterErrorTask, and network failures only close the
 * dialog.
 */
package app.grn;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;

import java.io.IOException;
import java.io.PrintStream;

// callback-purchase filter response
public final class PurchaseFilterCallback implements okhttp3.Callback {
    public final Activity_GRNList grnList;

    public PurchaseFilterCallback(Activity_GRNList activity_GRNList) {
        this.grnList = activity_GRNList;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        this.grnList.runOnUiThread(new PurchaseFilterErrorDismissTask(this));
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            this.grnList.runOnUiThread(new PurchaseFilterDismissTask(this));
            String string = response.body().string();
            PrintStream printStream = System.out;
            printStream.println("GetPurchasefilterkpi Orders:" + string);
            // Only the body string is passed on; the Response itself is not kept.
            this.grnList.runOnUiThread(new SetEndNumberTask(this, string));
            return;
        }
        this.grnList.runOnUiThread(new PurchaseFilterErrorTask(this, response));
    }
}
