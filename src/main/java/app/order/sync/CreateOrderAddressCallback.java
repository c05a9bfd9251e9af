/*
 * OkHttp callback for an address save started on the create-order screen. It carries the entered
 * address, its type, the action and the dialog so that AddressSaveResultHandler can apply them
 * once the reply arrives. OkHttp calls it off the UI thread, so every outcome is posted with
 * runOnUiThread. A successful HTTP reply goes to the result handler, while a network failure only
 * hides the progress indicator.
 */
package app.order.sync;

import com.example.arcomdriver.order.Activity_CreateOrder;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;

public final class CreateOrderAddressCallback implements okhttp3.Callback {

    public final Activity_CreateOrder activity;
    public final boolean saveAddress;
    public final String addressType;
    public final String line1;
    public final String line2;
    public final String city;
    public final String state;
    public final String zip;
    public final String action;
    public final AlertDialog dialog;

    public CreateOrderAddressCallback(Activity_CreateOrder activity, boolean saveAddress, String addressType, String line1, String line2, String city, String state, String zip, String action, AlertDialog dialog) {
        this.activity = activity;
        this.saveAddress = saveAddress;
        this.addressType = addressType;
        this.line1 = line1;
        this.line2 = line2;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response http) throws IOException {
        // A response where c() is false is closed, and the same UI work as a network failure is posted for it.
        if (http.isSuccessful()) {
            // string() does blocking I/O and consumes the body, so it is read once here on the
            // network thread and only the text is handed on.
            String resp = http.body().string();
            AddressSaveResultHandler r = new AddressSaveResultHandler(this, resp);
            activity.runOnUiThread(r);
        } else {
            http.close();
            ProgressHiderB r = new ProgressHiderB();
            activity.runOnUiThread(r);
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        ProgressHiderB r = new ProgressHiderB();
        activity.runOnUiThread(r);
    }
}
