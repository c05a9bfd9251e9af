package app.deliver;

import app.sync.AppUtils;

import com.example.arcomdriver.payments.ActivityShareInvoice;

import java.io.IOException;

// Callback of the send-invoice-email request.
public final class ShareInvoiceEmailCallback implements ob.e {
    public final ActivityShareInvoice activity;

    public ShareInvoiceEmailCallback(ActivityShareInvoice activity) {
        this.activity = activity;
    }

    @Override
    public void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            AppUtils.getInstance().dismissLoading();
            String body = response.x.d();
            ShareInvoiceResultHandler task = new ShareInvoiceResultHandler(this, body);
            activity.runOnUiThread(task);
        }
    }

    @Override
    public void b(IOException e) {
        ProgressDismissTask task = new ProgressDismissTask();
        activity.runOnUiThread(task);
    }
}
