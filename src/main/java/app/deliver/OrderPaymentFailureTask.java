package app.deliver;

import android.widget.Toast;

import com.example.arcomdriver.payments.Activity_OrderPayments;

// Runs on the UI thread when the order payment request fails: closes the loading dialog and tells
// the user.
public final class OrderPaymentFailureTask implements Runnable {
    public final Activity_OrderPayments activity;

    public OrderPaymentFailureTask(Activity_OrderPayments activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
    }
}
