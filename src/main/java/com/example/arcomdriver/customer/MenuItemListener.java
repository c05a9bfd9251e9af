/*
 * Handles the row menu when no search result is held, taking the customer id from allCustomers at
 * the popup listener's position. The add-note item posts a notes dialog to the main thread, and
 * the edit item opens Activity_UpdateMasterCustomer with the id as "CustomerId".
 */
package com.example.arcomdriver.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class MenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final PopupMenuListener popupListener;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.addNote_customer) {
            Activity_CustomerHistory history = popupListener.rowListener.history;
            // The position must still fall within allCustomers when the item is chosen, or get
            // throws.
            String CustomerId = history.allCustomers.get(popupListener.position).id;
            history.runOnUiThread(new AddNotesDialogRunnable(history, CustomerId));
            return true;
        } else if (menuItem.getItemId() == R.id.edit_customer) {
            Bundle bundle = new Bundle();
            bundle.putString("CustomerId", popupListener.rowListener.history.allCustomers.get(popupListener.position).id);
            Intent intent = new Intent(popupListener.rowListener.history, Activity_UpdateMasterCustomer.class);
            intent.putExtras(bundle);
            popupListener.rowListener.history.startActivity(intent);
            return true;
        }
        // Unknown items return false so the menu treats the click as unhandled.
        return false;
    }

    public MenuItemListener(PopupMenuListener popupMenuListener) {
        super();
        this.popupListener = popupMenuListener;
    }
}
