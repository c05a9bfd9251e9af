/*
 * Receives the HTTP result of saving an invoice address and passes the outcome to the UI thread of
 * Activity_GenerateInvoice. The constructor captures the address fields, the isDefault flag,
 * addressType, mode and the open AlertDialog. GenerateInvoiceAddressRunnable later reads these
 * through its owner reference. The body is read here, on the callback's thread, and only the
 * resulting string is handed to the UI thread.
 */
package app.invoice;

import http.HttpResponse;
import http.ResponseCallback;

import com.example.arcomdriver.invoice.Activity_GenerateInvoice;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;

public final class AddressRequestCallback implements ResponseCallback {
    public final Activity_GenerateInvoice activity;
    public final String addressType;
    public final String city;
    public final String country;
    public final AlertDialog dialog;
    public final boolean isDefault;
    public final String line1;
    /**
     * Compared against "add" when the success toast is chosen; any other value shows the update
     * message.
     */
    public final String mode;
    public final String postcode;
    public final String state;

    public AddressRequestCallback(Activity_GenerateInvoice activity, boolean isDefault, String addressType, String line1, String city, String state, String postcode,
                                  String country, String mode, AlertDialog dialog) {
        this.activity = activity;
        this.isDefault = isDefault;
        this.addressType = addressType;
        this.line1 = line1;
        this.city = city;
        this.state = state;
        this.postcode = postcode;
        this.country = country;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        // A non-2xx response only clears the loading indicator; the dialog stays open.
        if (response.isSuccessful()) {
            String body = response.body.string();
            GenerateInvoiceAddressRunnable runnable = new GenerateInvoiceAddressRunnable(this, body);
            this.activity.runOnUiThread(runnable);
        } else {
            HideProgressRunnable runnable = new HideProgressRunnable();
            this.activity.runOnUiThread(runnable);
        }
    }

    /**
     * A network failure takes the same path as a non-2xx response: the progress indicator is
     * hidden and the dialog stays open.
     */
    @Override
    public final void onFailure(IOException exception) {
        HideProgressRunnable runnable = new HideProgressRunnable();
        this.activity.runOnUiThread(runnable);
    }
}
