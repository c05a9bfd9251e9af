/*
 * Handles the server reply to an address add or update from the invoice screen. A successful
 * reply's body is handed, with the entered address fields, to AddressResponseRunnable on the UI
 * thread. A failed call only hides the loading indicator there.
 */
package app.invoice;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.invoice.Activity_CreateInvoice;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

public final class AddressCallback implements ResponseCallback {
    /**
     * When false, a successful reply still shows a toast but leaves the screen's address fields
     * unchanged.
     */
    public final boolean updateView;
    public final String addressType;
    public final String line1;
    public final String line2;
    public final String city;
    public final String state;
    public final String postalCode;
    /**
     * Compared with "add" to choose the toast text; any other value is reported as an update.
     */
    public final String action;
    public final Activity_CreateInvoice activity;
    public final AlertDialog dialog;

    public AddressCallback(Activity_CreateInvoice activity, boolean updateView, String addressType, String line1, String line2, String city, String state, String postalCode, String action, AlertDialog dialog) {
        this.activity = activity;
        this.updateView = updateView;
        this.addressType = addressType;
        this.line1 = line1;
        this.line2 = line2;
        this.city = city;
        this.state = state;
        this.postalCode = postalCode;
        this.action = action;
        this.dialog = dialog;
    }


    @Override
    public final void onResponse(HttpResponse response) throws IOException {

        // On a non-successful response only the loading indicator is hidden; the dialog stays open.
        if (response.isSuccessful()) {
            // The body is read to a string on this callback's thread, and only that string is
            // passed on to the UI thread.
            String res = response.body.string();
            AddressResponseRunnable runnable = new AddressResponseRunnable(this, res);
            this.activity.runOnUiThread(runnable);
        } else {
            response.body.close();
            HideLoadingRunnable hideLoadingRunnable = new HideLoadingRunnable();
            this.activity.runOnUiThread(hideLoadingRunnable);
        }
    }

    @Override
    public final void onFailure(IOException error) {
        HideLoadingRunnable hideLoadingRunnable = new HideLoadingRunnable();
        this.activity.runOnUiThread(hideLoadingRunnable);
    }
}
