package app.deliver;

import android.widget.Toast;

import com.example.arcomdriver.payments.Activity_InvoiceDeliver;

// Runs on the UI thread when the delivery request fails: closes the loading dialog and tells the
// user.
public final class DeliverFailureTask implements Runnable {
    public final Activity_InvoiceDeliver activity;

    public DeliverFailureTask(Activity_InvoiceDeliver activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
    }
}
