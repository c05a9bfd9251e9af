/*
 * Holds the CreateInvoiceTask only to reach its activity, which serves as the Context for a short
 * toast; it changes no data.
 */
package app.order.sync;

import android.widget.Toast;

import com.example.arcomdriver.order.CreateInvoiceTask;

/**
 * An offline invoice reached the service: the user is told.
 */
public final class InvoiceCreatedRunnable implements Runnable {
    public final CreateInvoiceTask task;

    public InvoiceCreatedRunnable(CreateInvoiceTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, "Invoice synced successfully", Toast.LENGTH_SHORT).show();
    }
}
