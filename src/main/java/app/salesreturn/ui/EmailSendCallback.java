/*
 * Handles the reply to an email send request. A failed call or an unsuccessful status only hides
 * the progress indicator through ReloadRunnable. A successful reply hides it and passes the body
 * to EmailSentRunnable on the UI thread.
 */
package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.ActivitySalesShareInvoice;

import app.sync.AppUtils;

import java.io.IOException;

public final class EmailSendCallback implements okhttp3.Callback {
    public final ActivitySalesShareInvoice activity;

    public EmailSendCallback(ActivitySalesShareInvoice activity) {
        this.activity = activity;
    }

    @Override // okhttp3.Callback
    public final void onFailure(okhttp3.Call call, IOException e) {
        this.activity.runOnUiThread(new ReloadRunnable());
    }

    @Override // okhttp3.Callback
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        ActivitySalesShareInvoice activity = this.activity;
        if (response.isSuccessful()) {
            AppUtils.getInstance().hideProgress();
            // The body is read here on the callback thread, before the runnable is posted.
            activity.runOnUiThread(new EmailSentRunnable(this, response.body().string()));
        } else {
            response.close();
            activity.runOnUiThread(new ReloadRunnable());
        }
    }
}
