/*
 * Carries out contact row menu choices on the activity's shared contacts list at the stored
 * position: delete after confirmation, set or clear the primary flag, or reopen the contact dialog
 * for editing. Unlike addresses, primary is handled across the whole list with no type split, and
 * each change refreshes contactAdapter.
 */
package com.example.arcomdriver.customer;

import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import app.customer.callbacks.DeleteContactClickListener;
import app.customer.callbacks.DismissDialogClickListener;

import com.bmobile.order.R;

public final class ContactMenuItemListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    public final View anchor;
    public final ContactMenuClickListener clickListener;

    public ContactMenuItemListener(ContactMenuClickListener clickListener, View anchor) {
        this.clickListener = clickListener;
        this.anchor = anchor;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete_btn:
                Activity_CreateMasterCustomer activity = clickListener.binder.activity;
                // The primary text and position are captured now for DeleteContactClickListener,
                // which acts only on "Yes".
                String primary = activity.contacts.get(clickListener.position).primary;
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(anchor.getContext());
                builder.setTitle("Alert Message!");
                builder.setMessage("Are you sure you want to delete?");
                builder.setCancelable(false);
                builder.setNegativeButton("No", new DismissDialogClickListener());
                builder.setPositiveButton("Yes", new DeleteContactClickListener(activity, primary, clickListener.position));
                builder.show();
                return true;
            case R.id.primary_btn:
                // Clears every contact's primary and marks the chosen one, so afterwards exactly
                // one contact is primary. Example: three contacts with the second chosen give
                // false, true, false.
                if (clickListener.binder.activity.contacts.size() > 0) {
                    for (int i = 0; i < clickListener.binder.activity.contacts.size(); i++) {
                        clickListener.binder.activity.contacts.get(i).primary = "false";
                        clickListener.binder.activity.contacts.get(clickListener.position).primary = "true";
                        clickListener.binder.activity.contactAdapter.notifyDataSetChanged();
                    }
                } else {
                    clickListener.binder.activity.contacts.get(clickListener.position).primary = "true";
                    clickListener.binder.activity.contactAdapter.notifyDataSetChanged();
                }
                Toast.makeText(clickListener.binder.activity, "Primary contact updated successfully", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.Non_primary_btn:
                // Clears primary on every contact, not only the chosen one, leaving none primary;
                // save then stops with "Kindly set a primary contact!".
                if (clickListener.binder.activity.contacts.size() > 0) {
                    for (int i = 0; i < clickListener.binder.activity.contacts.size(); i++) {
                        clickListener.binder.activity.contacts.get(i).primary = "false";
                        clickListener.binder.activity.contacts.get(clickListener.position).primary = "false";
                        clickListener.binder.activity.contactAdapter.notifyDataSetChanged();
                    }
                } else {
                    clickListener.binder.activity.contacts.get(clickListener.position).primary = "false";
                    clickListener.binder.activity.contactAdapter.notifyDataSetChanged();
                }
                Toast.makeText(clickListener.binder.activity, "Primary contact removed successfully", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.edit_btn:

                // Reopens the contact dialog with flag "Edit", the stored position and the
                // contact's current values; the primary text is passed as the dialog's status
                // argument.
                Activity_CreateMasterCustomer activity_customer = clickListener.binder.activity;
                String status = activity_customer.contacts.get(clickListener.position).primary;

                String firstName = clickListener.binder.activity.contacts.get(clickListener.position).firstName;
                String lastName = clickListener.binder.activity.contacts.get(clickListener.position).lastName;
                String position = clickListener.binder.activity.contacts.get(clickListener.position).jobTitle;
                String email = clickListener.binder.activity.contacts.get(clickListener.position).email;
                String contactNumber = clickListener.binder.activity.contacts.get(clickListener.position).contactNumber;

                // Called from a menu click on the main thread, so runOnUiThread runs the dialog
                // task immediately.
                activity_customer.runOnUiThread(new ContactDialogRunnable(activity_customer, status, "Edit",
                        firstName, lastName, position, email, contactNumber, clickListener.position));

                return true;
            // Returning false leaves unknown items unhandled.
            default:
                return false;
        }
    }
}
