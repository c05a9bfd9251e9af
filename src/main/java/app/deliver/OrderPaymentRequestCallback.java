package app.deliver;

import com.example.arcomdriver.payments.Activity_OrderPayments;

import java.io.IOException;

// Callback of the order payment request.
public final class OrderPaymentRequestCallback implements ob.e {
    public final Activity_OrderPayments activity;

    public OrderPaymentRequestCallback(Activity_OrderPayments activity) {
        this.activity = activity;
    }

    @Override
    public void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            String body = response.x.d();
            OrderPaymentSuccessTask task = new OrderPaymentSuccessTask(this, body);
            activity.runOnUiThread(task);
        }
    }

    @Override
    public void b(IOException t) {
        OrderPaymentFailureTask task = new OrderPaymentFailureTask();
        activity.runOnUiThread(task);
    }
}
