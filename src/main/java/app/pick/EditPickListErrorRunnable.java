/*
 * Handles an unsuccessful response from EditPickListOptionsCallback on the UI thread. It closes
 * the loading dialog if one is showing, logs the response body, then shows a toast; the body is
 * still unread here because the callback reads it only on success.
 */
package app.pick;

import android.widget.Toast;

import java.io.IOException;

public final class EditPickListErrorRunnable implements Runnable {
    public final EditPickListOptionsCallback holder;
    public final okhttp3.Response response;

    public EditPickListErrorRunnable(EditPickListOptionsCallback holder, okhttp3.Response response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void run() {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
        try {
            System.out.println("response:" + response.body().string());
        } catch (IOException | RuntimeException e) {
            // Only printed, so the toast below is still shown.
            e.printStackTrace();
        }
        // The toast text is fixed and does not depend on the response's status code.
        Toast.makeText(holder.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
