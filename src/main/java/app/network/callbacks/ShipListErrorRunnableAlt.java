/*
 * Handles a refused reply passed in through PurchaseFilterCallback: it closes the holder
 * activity's loading dialog when it is showing, prints the reply body, and shows a fixed "500
 * Internal Server Error" toast whatever the real status.
 */
package app.network.callbacks;

import android.widget.Toast;

import java.io.IOException;

import okhttp3.Response;

public final class ShipListErrorRunnableAlt implements Runnable {
    public final PurchaseFilterCallback holder;
    public final Response response;

    public ShipListErrorRunnableAlt(PurchaseFilterCallback holder, Response response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public final void run() {
        if (holder.shipListActivity.loadingDialog != null &&
                holder.shipListActivity.loadingDialog.isShowing()) {
            holder.shipListActivity.loadingDialog.dismiss();
        }
        try {
            // string() reads and closes the body, so the response cannot be read again after this.
            System.out.println("response:" + response.body().string());
        } catch (IOException | RuntimeException e) {
            // A failed read of the body is only printed here.
            e.printStackTrace();
        }
        Toast.makeText(holder.shipListActivity, "500 Internal Server Error", Toast.LENGTH_SHORT)
                .show();
    }
}
