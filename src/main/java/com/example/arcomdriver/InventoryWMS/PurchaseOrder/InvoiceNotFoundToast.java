/*
 * Shows a short "Invoice not found!" toast whose Context is holder.task.activity.statusOptions. It
 * must run on a thread with a Looper, such as the UI thread.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.widget.Toast;

public final class InvoiceNotFoundToast implements Runnable {
    public final OrderFetchCallback holder;

    public InvoiceNotFoundToast(OrderFetchCallback holder) {
        this.holder = holder;
    }

    public final void run() {
        Toast.makeText(this.holder.task.activity.statusOptions, "Invoice not found!", Toast.LENGTH_SHORT).show();
    }
}
