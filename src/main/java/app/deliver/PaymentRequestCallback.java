package app.deliver;

import com.example.arcomdriver.payments.Activity_InvoicePayments;

import java.io.IOException;

// Callback of the invoice payment request.
public final class PaymentRequestCallback implements ob.e {
    public final Activity_InvoicePayments activity;

    public PaymentRequestCallback(Activity_InvoicePayments activity) {
        this.activity = activity;
    }

    @Override
    public void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            String body = response.x.d();
            PaymentSuccessTask task = new PaymentSuccessTask(this, body);
            activity.runOnUiThread(task);
        }
    }

    @Override
    public void b(IOException t) {
        PaymentFailureTask task = new PaymentFailureTask();
        activity.runOnUiThread(task);
    }
}
