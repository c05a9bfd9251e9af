/*
 * Routes the reply to an invoice request made from Activity_GenerateInvoiceRoute to UI-thread
 * tasks. A success hands the body text to CreateInvoiceRunnable, and a non-success status hands
 * the whole response to ErrorCodeToastRunnable. A transport failure posts DismissDialogTaskFive.
 */
package app.callbacks;

import android.app.Activity;

import com.example.arcomdriver.route.Activity_GenerateInvoiceRoute;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

public final class GenerateInvoiceCallback implements ResponseCallback {
    public final Activity_GenerateInvoiceRoute route;

    public GenerateInvoiceCallback(Activity_GenerateInvoiceRoute activity_GenerateInvoiceRoute, String str) {
        this.route = activity_GenerateInvoiceRoute;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        Activity activity = this.route;
        if (response.isSuccessful()) {
            // The body is read before posting, on the callback's thread, so the runnable gets
            // plain text.
            activity.runOnUiThread(new CreateInvoiceRunnable(this, response.body.string()));
        } else {
            activity.runOnUiThread(new ErrorCodeToastRunnable(this, response));
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        this.route.runOnUiThread(new DismissDialogTaskFive(this));
    }
}
