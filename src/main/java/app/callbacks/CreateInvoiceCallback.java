package app.callbacks;

import com.example.arcomdriver.route.Activity_CreateInvoiceRoute;
import com.example.arcomdriver.route.NetTermsLoadTask;

import java.io.IOException;

import ob.e;
import ob.x_2;

/**
 * Forwards the response body as the grand total to NetTermsLoadTask.
 */
public final class CreateInvoiceCallback implements e {
    public final Activity_CreateInvoiceRoute activity;

    public CreateInvoiceCallback(Activity_CreateInvoiceRoute activity) {
        this.activity = activity;
    }

    @Override
    public void b(IOException e) {
        // A failure only stops the service task; nothing is shown to the user.
        activity.runOnUiThread(new StopServiceTask());
    }

    @Override
    public void a(x_2 response) throws IOException {
        if (response.c()) {
            final String granTotal = response.x.d();
            activity.runOnUiThread(new NetTermsLoadTask(this, granTotal));
        } else {
            // Any non-success status takes this branch.
            activity.runOnUiThread(new InternalErrorRunnable(this));
        }
    }
}
