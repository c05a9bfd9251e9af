package app.salesreturn.ui;

import app.sync.AppUtils;

import com.example.arcomdriver.salesreturn.ActivitySalesInvoicePreview;

import java.io.IOException;

/**
 * Callback for sending an invoice email. It parses the result on the UI thread and hides progress
 * on failure.
 */
public final class InvoiceEmailCallback implements ob.e {
    public final ActivitySalesInvoicePreview preview;

    public InvoiceEmailCallback(ActivitySalesInvoicePreview preview) {
        this.preview = preview;
    }

    @Override
    public void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            // Progress is hidden from the network thread here, before the body is read.
            AppUtils.getInstance().hideProgress();
            final String resobj = response.x.d();

            preview.runOnUiThread(new EmailSentResultRunnable(this, resobj));
        }
    }

    @Override
    public void b(IOException e) {
        // A transport failure only hides progress, and no message is shown.
        preview.runOnUiThread(new ProgressHideRunnable());
    }
}
