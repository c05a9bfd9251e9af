/*
 * Receives the reply to the invoice route request and posts one UI-thread task per outcome. A
 * success posts FulfillmentUpdateTask with the body text, any other status posts
 * InvoiceErrorToastTask with the whole response, and a transport failure posts
 * DismissInvoiceDialogTask. Each task is given this callback, which holds the activity and text
 * fields.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_CreateInvoiceRoute;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

/**
 * Handles the invoice route call; failures close the dialog, error statuses show a toast built
 * from the response.
 */
public final class CreateInvoiceFulfillmentCallback implements ResponseCallback {

    public final Activity_CreateInvoiceRoute activity;
    /**
     * Holds the navSource constructor argument as given.
     */
    public final String text;

    /**
     * The token is accepted but not stored.
     */
    public CreateInvoiceFulfillmentCallback(Activity_CreateInvoiceRoute route, String navSource, String token) {
        this.activity = route;
        this.text = navSource;
    }

    @Override
    public void onFailure(IOException ignored) {
        activity.runOnUiThread(new DismissInvoiceDialogTask(this));
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            String output = response.body.string();

            activity.runOnUiThread(new FulfillmentUpdateTask(this, output));
        }else {
            // The body is not read here, so it is left untouched for the task that receives the
            // response.
            activity.runOnUiThread(new InvoiceErrorToastTask(this, response));
        }
    }
}
