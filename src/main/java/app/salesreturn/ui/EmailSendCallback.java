package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.ActivitySalesShareInvoice;

import app.sync.AppUtils;

import java.io.IOException;

/**
 * Sends the email. Failure only closes the progress dialog; success hands the body to
 * EmailSentRunnable on the UI thread.
 */
public final class EmailSendCallback implements ob.e {
    public final ActivitySalesShareInvoice activity;

    public EmailSendCallback(ActivitySalesShareInvoice activity) {
        this.activity = activity;
    }

    @Override // ob.e
    public final void b(IOException e) {
        this.activity.runOnUiThread(new ReloadRunnable());
    }

    @Override // ob.e
    public final void a(ob.x_2 response) throws IOException {
        ActivitySalesShareInvoice activity = this.activity;
        if (response.c()) {
            // The progress dialog is closed from the network callback thread, before the UI work
            // is posted.
            AppUtils.getInstance().dismissProgressDialog();
            activity.runOnUiThread(new EmailSentRunnable(this, response.x.d()));
        }
    }
}
