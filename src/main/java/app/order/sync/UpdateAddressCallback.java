/*
 * OkHttp callback for an address add or edit started on the update-order screen. It holds the
 * entered address, type, action and dialog for UpdateAddressResultHandler, which reads them back
 * after the reply. OkHttp calls it off the UI thread, so each outcome is posted through
 * runOnUiThread. A successful HTTP reply carries its body to the handler, and a network failure
 * hides the progress indicator.
 */
package app.order.sync;

import com.example.arcomdriver.order.Activity_UpdateOrder;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;

public final class UpdateAddressCallback implements okhttp3.Callback {

    public final Activity_UpdateOrder activity;
    public final boolean saveAddress;
    public final String addressType;
    public final String line1;
    public final String line2;
    public final String city;
    public final String state;
    public final String zip;
    public final String action;
    public final AlertDialog dialog;

    public UpdateAddressCallback(Activity_UpdateOrder activity, boolean saveAddress, String addressType, String line1, String line2, String city, String state, String zip, String action, AlertDialog dialog) {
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
        // A response where c() is false is closed and handled like a network failure.
        if (http.isSuccessful()) {
            // string() reads the whole body on this network thread and consumes it, so the handler
            // receives the text rather than the response.
            String resp = http.body().string();
            UpdateAddressResultHandler r = new UpdateAddressResultHandler(this, resp);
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
