/*
 * Handles taps in the invoice details popup. Only the deliver item is acted on: it opens
 * Activity_InvoiceDeliver and passes the current static invoice id under the key "IN_ID".
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;
import com.example.arcomdriver.payments.Activity_InvoiceDeliver;

public final class InvoiceMenuItemClickListener
        implements PopupMenu.OnMenuItemClickListener {

    public final InvoiceMenuClickListener clickListener;

    public InvoiceMenuItemClickListener(InvoiceMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public final boolean onMenuItemClick(MenuItem menuItem) {

        // Returning false for every other item id reports the tap as not consumed by this
        // listener.
        if (menuItem.getItemId() != R.id.OrderDeliverinvoice)
            return false;

        Bundle bundle = new Bundle();

        // The id is read at tap time, so it is whatever ActivityInvoiceDetails.invoiceId holds
        // then, not its value when the menu opened.
        bundle.putString(
                "IN_ID",
                ActivityInvoiceDetails.invoiceId);

        // === Start Deliver Activity ===
        Intent intent = new Intent(
                clickListener.details,
                Activity_InvoiceDeliver.class);

        intent.putExtras(bundle);

        clickListener.details.startActivity(intent);

        // true tells the popup that the deliver tap was handled.
        return true;
    }
}
