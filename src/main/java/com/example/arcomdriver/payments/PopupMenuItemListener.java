/*
 * Handles taps in the delivery popup menu: each of three item ids calls submitDelivery on the
 * activity held by the owning PopupMenuListener, and any other id returns false so the tap is not
 * consumed.
 */
package com.example.arcomdriver.payments;

import android.annotation.SuppressLint;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final PopupMenuListener outer;


    public PopupMenuItemListener(PopupMenuListener popupMenuListener) {

        this.outer = popupMenuListener;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // PopupMenuListener hides the email and print items, so only the deliver item is normally
        // tapped, yet all three submit.
        if (itemId != R.id.Deliver_email_ll && itemId != R.id.OrderDeliver_ll && itemId != R.id.OrderPrint_ll) {
            return false;
        }
        Activity_InvoiceDeliver.submitDelivery(this.outer.activity);
        return true;
    }
}
