/*
 * Handles the row menu while a search result is shown, taking the customer id from
 * filteredCustomers at the position held by the popup listener. The add-note item opens a notes
 * dialog and the edit item opens the update screen.
 */
package com.example.arcomdriver.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class FilteredMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final FilteredPopupMenuListener popupListener;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.addNote_customer) {
            Activity_CustomerHistory history_customer = popupListener.rowListener.history;
            String CustomerId = history_customer.filteredCustomers.get(popupListener.position).id;
            // The notes dialog is posted through runOnUiThread, so it runs on the main thread.
            history_customer.runOnUiThread(new AddNotesDialogRunnable(history_customer, CustomerId));
            return true;
        } else if (menuItem.getItemId() == R.id.edit_customer) {
            Bundle bundle = new Bundle();
            bundle.putString("CustomerId", popupListener.rowListener.history.filteredCustomers.get(popupListener.position).id);
            Intent intent = new Intent(popupListener.rowListener.history, Activity_UpdateMasterCustomer.class);
            intent.putExtras(bundle);
            popupListener.rowListener.history.startActivity(intent);
            return true;
        }
        // Other items return false, leaving the menu event unhandled.
        return false;
    }

    public FilteredMenuItemListener(FilteredPopupMenuListener popupMenuListener) {
        this.popupListener = popupMenuListener;
    }
}
