/*
 * Closes the loading dialog of the screen held by a PlannedOrdersCallback, then prints the reply
 * body read through the response's body field. It always shows the same fixed error toast,
 * whatever the reply's real status was.
 */
package app.pick;

import android.widget.Toast;

import java.io.IOException;

public final class EditPickErrorRunnable implements Runnable {
    public final PlannedOrdersCallback callback;
    public final http.HttpResponse response;

    public EditPickErrorRunnable(PlannedOrdersCallback callback, http.HttpResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        // The dialog may be null or already hidden, and both cases skip the dismiss.
        if (callback.pickList.loadingDialog != null && callback.pickList.loadingDialog.isShowing()) {
            callback.pickList.loadingDialog.dismiss();
        }

        try {
            System.out.println("response:" + response.body.string());
        } catch (IOException | RuntimeException e) {
            // An unreadable body is only printed and does not skip the toast.
            e.printStackTrace();
        }

        Toast.makeText(callback.pickList, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
