package app.host;

import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

/**
 * Handles an unsuccessful PO-status response on the UI thread. It closes the dialog, logs the body
 * and shows a fixed error toast.
 */
public final class PoStatusErrorToastRunnable implements Runnable {
    public final PoStatusCallback holder;
    public final HttpResponse response;
    public PoStatusErrorToastRunnable(PoStatusCallback holder, HttpResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public final void run() {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
        try {
            // Reading the body on the UI thread can throw. A failure is only logged so the
            // toast still appears.
            System.out.println("response:" + response.body.string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        Toast.makeText(holder.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
