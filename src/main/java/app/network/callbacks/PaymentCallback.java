package app.network.callbacks;

import android.widget.Toast;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ProofDeliverySample;

import java.io.IOException;

import app.sync.AppUtils;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Payment request handler; a refused or failed request closes the loading dialog and tells the
 * user.
 */
public final class PaymentCallback implements okhttp3.Callback {
    public final Activity_ProofDeliverySample activity;

    public PaymentCallback(Activity_ProofDeliverySample activity_ProofDeliverySample) {

        this.activity = activity_ProofDeliverySample;
    }

    @Override
    public final void onResponse(Call call, Response httpResponse) throws IOException {
        if (Boolean.valueOf(httpResponse.isSuccessful()).booleanValue()) {
            // The event is logged on the calling thread before the UI-thread update is posted.
            AppUtils.getInstance().startSync(this.activity, "Payment", this.activity.loadingDialog, this.activity.modifiedOn);
            // The body is read here, off the UI thread, and passed as a string.
            this.activity.runOnUiThread(new PaymentSuccessRunnable(this, httpResponse.body().string()));
        } else {
            // A refused request ends the wait as a failed one does.
            onFailure(call, null);
        }
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        // A failure closes the loading dialog and tells the user, on the UI thread.
        this.activity.runOnUiThread(() -> {
            this.activity.loadingDialog.dismiss();
            Toast.makeText(this.activity, "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
        });
    }
}
