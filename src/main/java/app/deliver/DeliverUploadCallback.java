package app.deliver;

import app.sync.AppUtils;

import com.example.arcomdriver.payments.Activity_ShipmentDeliver;

import java.io.IOException;

/**
 * Handles the delivery upload reply; failures and non-success statuses are dropped without notice.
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
        }
    }

    @Override
    public final void onFailure(IOException e) {
    }
}
