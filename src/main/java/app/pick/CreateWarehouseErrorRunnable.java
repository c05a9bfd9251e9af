/*
 * Runs on the UI thread after a non-success reply to the save request. It closes the loading
 * dialog if it is present and showing, prints the body, and shows a fixed error toast that does
 * not reflect the actual status code.
 */
package app.pick;

import android.widget.Toast;

import java.io.IOException;

public final class CreateWarehouseErrorRunnable implements Runnable {
    public final CreateWarehouseCallback callback;
    public final okhttp3.Response response;

    public CreateWarehouseErrorRunnable(CreateWarehouseCallback callback, okhttp3.Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        // Skips the dismiss when the dialog was never created or is already closed.
        if (callback.pickList.loadingDialog != null && callback.pickList.loadingDialog.isShowing()) {
            callback.pickList.loadingDialog.dismiss();
        }

        try {
            System.out.println("response:" + response.body().string());
        } catch (IOException | RuntimeException e) {
            // An unreadable body is only printed, so the toast still shows.
            e.printStackTrace();
        }

        Toast.makeText(callback.pickList, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
