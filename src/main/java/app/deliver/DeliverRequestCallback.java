package app.deliver;

import com.example.arcomdriver.payments.Activity_InvoiceDeliver;

import java.io.IOException;

// Callback of the invoice delivery request.
public final class DeliverRequestCallback implements ob.e {
    public final Activity_InvoiceDeliver activity;

    public DeliverRequestCallback(Activity_InvoiceDeliver activity) {
        this.activity = activity;
    }

    @Override
    public void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            String body = response.x.d();
            DeliverSuccessTask task = new DeliverSuccessTask(this, body);
            activity.runOnUiThread(task);
        }
    }

    @Override
    public void b(IOException t) {
        DeliverFailureTask task = new DeliverFailureTask();
        activity.runOnUiThread(task);
    }
}
