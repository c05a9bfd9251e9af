/*
 * Handles the reply to an invoice-share email request for ActivityShareInvoiceRoute. On success
 * the shared AppUtils progress is hidden and the body is posted to EmailSentRunnable, and every
 * other outcome posts HideProgressOnFailureRunnable.
 */
package app.callbacks;

import app.sync.AppUtils;
import com.example.arcomdriver.route.ActivityShareInvoiceRoute;

import java.io.IOException;

/**
 * HTTP callback for invoice sharing. Progress is hidden on success and on an unsuccessful response,
 * which is then handled the same way as a failure.
 */
public final class ShareInvoiceRouteEmailCallback implements okhttp3.Callback {
    public final ActivityShareInvoiceRoute activity;

    public ShareInvoiceRouteEmailCallback(ActivityShareInvoiceRoute activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // hideProgress is called here on the response thread, not on the UI thread.
            AppUtils.getInstance().hideProgress();
            // Progress is already hidden while this read runs, so a slow body read happens with no
            // progress shown.
            String body = response.body().string();
            activity.runOnUiThread(new EmailSentRunnable(this, body));
        } else {
            // The body is not read on this path.
            activity.runOnUiThread(new HideProgressOnFailureRunnable());
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        activity.runOnUiThread(new HideProgressOnFailureRunnable());
    }
}
