package app.callbacks;

import com.example.arcomdriver.route.Activity_CreateInvoiceRoute;

import java.io.IOException;

import ob.e;
import ob.x_2;

/**
 * Passes a successful invoice route response to InvoiceRouteParser on the UI thread, or shows an
 * error toast otherwise.
 */
public final class CreateInvoiceCallback2 implements e {
    public final Activity_CreateInvoiceRoute activity;

    public CreateInvoiceCallback2(Activity_CreateInvoiceRoute activity2) {
        this.activity = activity2;
    }

    @Override
    public void a(x_2 response) throws IOException {
        if (response.c()) {
            String json = response.x.d();
            this.activity.runOnUiThread(new InvoiceRouteParser(this, json));
            return;
        }
        this.activity.runOnUiThread(new InternalErrorToastRunnable(this));
    }

    /**
     * A network failure only hides the global loader.
     */
    @Override
    public void b(IOException ex) {
        Runnable failureTask = new HideGlobalLoaderTask();
        this.activity.runOnUiThread(failureTask);
    }
}
