package app.callbacks;

import app.sync.AppUtils;
import com.example.arcomdriver.route.ActivityShareInvoiceRoute;

import java.io.IOException;

/**
 * HTTP callback for invoice sharing. Progress is hidden only on success. An unsuccessful response
 * does nothing, so the progress indicator stays visible.
 */
public final class ShareInvoiceCallback2 implements okhttp3.Callback {
    public final ActivityShareInvoiceRoute activity;

    public ShareInvoiceCallback2(ActivityShareInvoiceRoute activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // hideProgress is called here on the response thread, not on the UI thread.
            AppUtils.getInstance().hideProgress();
            String body = response.body().string();
            activity.runOnUiThread(new EmailSentRunnable(this, body));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        activity.runOnUiThread(new FlushLogOnErrorRunnable());
    }
}
