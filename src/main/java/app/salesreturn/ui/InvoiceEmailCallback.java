/*
 * Receives the reply to an invoice email request. A successful body is read here and parsed by
 * EmailSentResultRunnable on the preview's UI thread. A bad status or a transport failure only
 * hides progress.
 */
package app.salesreturn.ui;

import app.sync.AppUtils;

import com.example.arcomdriver.salesreturn.ActivitySalesInvoicePreview;

import java.io.IOException;

public final class InvoiceEmailCallback implements okhttp3.Callback {
    public final ActivitySalesInvoicePreview preview;

    public InvoiceEmailCallback(ActivitySalesInvoicePreview preview) {
        this.preview = preview;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // Progress is hidden as soon as the status succeeds, before the body is read.
            AppUtils.getInstance().hideProgress();
            final String resobj = response.body().string();

            preview.runOnUiThread(new EmailSentResultRunnable(this, resobj));
        } else {
            response.close();
            preview.runOnUiThread(new ProgressHideRunnable());
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        preview.runOnUiThread(new ProgressHideRunnable());
    }
}
