/*
 * Opens the invoice details popup menu anchored on the tapped view. The deliver item is shown only
 * when the static buttonVisibility flag is "show", and taps on menu items are routed to
 * InvoiceMenuItemClickListener.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class InvoiceMenuClickListener
        implements View.OnClickListener {

    public final ActivityInvoiceDetails details;

    public InvoiceMenuClickListener(
            ActivityInvoiceDetails details) {
        this.details = details;
    }

    @Override
    public final void onClick(View view) {

        // A new menu is inflated on every click, so item visibility starts from the menu resource
        // each time.
        PopupMenu popup =
                new PopupMenu(
                        details,
                        view);

        popup.getMenuInflater()
                .inflate(
                        R.menu.popup_invoiceetailsmenu,
                        popup.getMenu());

        // The match is exact and case-sensitive; any other value, such as "Show" or "hide", hides
        // the deliver item.
        if (ActivityInvoiceDetails.buttonVisibility.equals("show")) {

            popup.getMenu().findItem(
                            R.id.OrderDeliverinvoice)
                    .setVisible(true);

        } else {

            popup.getMenu().findItem(
                            R.id.OrderDeliverinvoice)
                    .setVisible(false);
        }

        popup.setOnMenuItemClickListener(
                new InvoiceMenuItemClickListener(
                        this));

        popup.show();
    }
}
