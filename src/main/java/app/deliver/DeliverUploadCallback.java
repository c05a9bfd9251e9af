package app.deliver;

import android.widget.Toast;

import app.sync.AppUtils;

import com.example.arcomdriver.payments.Activity_ShipmentDeliver;

import java.io.IOException;

/**
 * Handles the delivery upload reply; a failure or a non-success status closes the loading dialog
 * and tells the user.
 */
public final class DeliverUploadCallback implements http.ResponseCallback {
    public final Activity_ShipmentDeliver deliver;

    public DeliverUploadCallback(Activity_ShipmentDeliver deliver2) {
        this.deliver = deliver2;
    }

    @Override
    public final void onResponse(http.HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // Logging happens on the callback's thread before the body is read.
            AppUtils.getInstance().startSync(this.deliver, "Order Deliver", this.deliver.loadingDialog, this.deliver.currentDate);
            Activity_ShipmentDeliver activity_ShipmentDeliver = this.deliver;
            // The body is read here, off the UI thread, because only the parsing and timeline step
            // is posted to it.
            activity_ShipmentDeliver.runOnUiThread(new DeliverUploadTask(this, response.body.string()));
        } else {
            // A refused delivery ends the wait as a failed request does.
            onFailure(null);
        }
    }

    @Override
    public final void onFailure(IOException e) {
        // A failure closes the loading dialog and tells the user, on the UI thread.
        deliver.runOnUiThread(() -> {
            deliver.loadingDialog.dismiss();
            Toast.makeText(deliver, "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
        });
    }
}
