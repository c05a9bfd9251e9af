/*
 * Handles the reply to the send-invoice-email request. A successful response hides the shared
 * progress indicator, reads the body and posts ShareInvoiceResultHandler to the UI thread, which
 * navigates and confirms. A non-success status or a failed call posts ProgressDismissTask and an
 * error toast.
 */
package app.deliver;

import android.widget.Toast;

import app.sync.AppUtils;

import com.example.arcomdriver.payments.ActivityShareInvoice;

import java.io.IOException;

// Callback of the send-invoice-email request.
public final class ShareInvoiceEmailCallback implements okhttp3.Callback {
    public final ActivityShareInvoice activity;

    public ShareInvoiceEmailCallback(ActivityShareInvoice activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            AppUtils.getInstance().hideProgress();
            // Read before posting because string() blocks and the body can be consumed only once.
            String body = response.body().string();
            ShareInvoiceResultHandler task = new ShareInvoiceResultHandler(this, body);
            activity.runOnUiThread(task);
        } else {
            ProgressDismissTask task = new ProgressDismissTask();
            activity.runOnUiThread(task);
            // The two tasks are posted separately and run in order on the UI thread: first the
            // indicator closes, then the toast shows.
            activity.runOnUiThread(() -> Toast.makeText(activity, "Error, Please try again later!!", Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        ProgressDismissTask task = new ProgressDismissTask();
        activity.runOnUiThread(task);
        // Same on-screen result as a non-success status in onResponse.
        activity.runOnUiThread(() -> Toast.makeText(activity, "Error, Please try again later!!", Toast.LENGTH_SHORT).show());
    }
}
