package app.callbacks;

import app.sync.AppUtils;
import com.example.arcomdriver.route.ActivityShareInvoiceRoute;

import java.io.IOException;

/**
 * HTTP callback for invoice sharing. Progress is hidden only on success. An unsuccessful response
 * does nothing, so the progress indicator stays visible.
 */
public final class ShareInvoiceCallback2 implements ob.e {
    public final ActivityShareInvoiceRoute activity;

    public ShareInvoiceCallback2(ActivityShareInvoiceRoute activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            // hideProgress is called here on the response thread, not on the UI thread.
            AppUtils.getInstance().hideProgress();
            String body = response.x.d();
            activity.runOnUiThread(new ServerErrorTask(this, body));
        }
    }

    @Override
    public final void b(IOException e) {
        activity.runOnUiThread(new LoadShipListTask());
    }
}
