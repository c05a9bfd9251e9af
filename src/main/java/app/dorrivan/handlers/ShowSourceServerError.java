/*
 * UI-thread runnable that SourceListCallback posts for a non-success status. It dismisses the
 * loading dialog if shown, prints the error body and then always toasts the fixed "500 Internal
 * Server Error" text, whatever the real code.
 */
package app.dorrivan.handlers;

import android.widget.Toast;

import java.io.IOException;

public final class ShowSourceServerError implements Runnable {
    public final SourceListCallback callback;
    public final okhttp3.Response response;

    public ShowSourceServerError(SourceListCallback sourceListCallback, okhttp3.Response httpResponse) {
        this.callback = sourceListCallback;
        // SourceListCallback passes the response without reading it, so the body is still
        // available here.
        this.response = httpResponse;
    }

    @Override
    public final void run() {
        SourceListCallback sourceListCallback = this.callback;
        if (sourceListCallback.activity.loadingDialog != null && sourceListCallback.activity.loadingDialog.isShowing()) {
            sourceListCallback.activity.loadingDialog.dismiss();
        }
        try {
            // If reading the body fails, only the log line is skipped.
            System.out.println("response:" + this.response.body().string());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        Toast.makeText(sourceListCallback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
