/*
 * Shows a short "Invoice not found!" toast, using the statusOptions field of the
 * InvoiceResponseCallback's activity as the toast's context.
 */
package app.host;

import android.widget.Toast;

public final class ShowInvoiceNotFoundRunnable implements Runnable {
    public final InvoiceResponseCallback holder;

    public ShowInvoiceNotFoundRunnable(InvoiceResponseCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Toast.makeText(holder.activity.statusOptions, "Invoice not found!", Toast.LENGTH_SHORT).show();
    }
}
