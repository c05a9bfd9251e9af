/*
 * Handles the OkHttp reply for the invoice route screen and posts exactly one task to the UI
 * thread for each outcome: InvoiceRouteParser with the body text on success,
 * InternalErrorToastRunnable on any other status, and HideGlobalLoaderTask on a transport failure.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_CreateInvoiceRoute;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Passes a successful invoice route response to InvoiceRouteParser on the UI thread, or shows an
 * error toast otherwise.
 */
public final class CreateInvoiceCustomerCallback implements Callback {
    public final Activity_CreateInvoiceRoute activity;

    public CreateInvoiceCustomerCallback(Activity_CreateInvoiceRoute activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // Read before posting, because an OkHttp body can be consumed only once and the
            // response itself is not passed on.
            String json = response.body().string();
            this.activity.runOnUiThread(new InvoiceRouteParser(this, json));
            // Returning here skips the error toast below.
            return;
        }
        this.activity.runOnUiThread(new InternalErrorToastRunnable(this));
    }

    /**
     * A network failure only hides the global loader.
     */
    @Override
    public void onFailure(Call call, IOException ex) {
        Runnable failureTask = new HideGlobalLoaderTask();
        this.activity.runOnUiThread(failureTask);
    }
}
