package app.deliver;

import android.widget.Toast;

import com.example.arcomdriver.payments.Activity_InvoicePayments;

// Runs on the UI thread when the invoice payment request fails: closes the loading dialog and
// tells the user.
public final class PaymentFailureTask implements Runnable {
    public final Activity_InvoicePayments activity;

    public PaymentFailureTask(Activity_InvoicePayments activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
    }
}
