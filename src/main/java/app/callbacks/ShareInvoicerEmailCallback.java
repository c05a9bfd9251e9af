/*
 * Implements the project's ResponseCallback for ActivityShareInvoicerRoute's email share. A
 * success hides the shared AppUtils progress and posts the body to EmailResultTask, and a
 * transport failure posts HideProgressOnFailureRunnable.
 */
package app.callbacks;

import com.example.arcomdriver.route.ActivityShareInvoicerRoute;

import app.sync.AppUtils;
import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

/**
 * Handles the invoice email share; only the failure path shows an error.
 */
public final class ShareInvoicerEmailCallback implements ResponseCallback {

    public final ActivityShareInvoicerRoute route;

    public ShareInvoicerEmailCallback(ActivityShareInvoicerRoute route) {
        this.route = route;
    }

    @Override
    public void onFailure(IOException ignored) {
        route.runOnUiThread(new HideProgressOnFailureRunnable());
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        // A non-success status matches no branch, so no runnable is posted and nothing hides the
        // progress.
        if (response.isSuccessful()) {
            // Called off the UI thread, unlike the other loader calls here.
            AppUtils.getInstance().hideProgress();
            String responseData = response.body.string();

            route.runOnUiThread(new EmailResultTask(this, responseData));
        }
    }
}
