/*
 * Carries out the contact popup's actions against the activity's contacts list: delete goes
 * through a Yes/No dialog, edit opens the contact dialog on the UI thread, and the two primary
 * items rewrite the string primary flags across the list before refreshing contactAdapter. It
 * reaches the list through ownerclass.binder.customer, so the row position captured when the menu
 * opened must still match the list when an item is picked.
 */
package com.example.arcomdriver.customer;

import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

import app.customer.callbacks.ContactDeleteListener;
import app.customer.callbacks.DismissPromptListener;
import app.model.ContactRecord;

public final class ContactsRemoveClick implements PopupMenu.OnMenuItemClickListener {

        public final View optionsButton;
        public final ContactsMenuClickListener ownerclass;

        public ContactsRemoveClick(ContactsMenuClickListener abc, View optionsButton) {
            this.optionsButton = optionsButton;
            this.ownerclass  = abc;
        }

        @Override
        public final boolean onMenuItemClick(MenuItem item) {
            // Returning true marks the item as handled; unknown ids fall through to default and
            // return false so the popup can pass them on.
            switch (item.getItemId()) {
                case R.id.delete_btn:
                    ContactRecord contact = ownerclass.binder.customer.contacts.get(ownerclass.position);
                    String contactid = contact.id;
                    // The id and primary flag are read now and handed to ContactDeleteListener,
                    // which does the actual removal on Yes.
                    String primary = ownerclass.binder.customer.contacts.get(ownerclass.position).primary;
                    AlertDialog.Builder alertDialogBuilderContact = new AlertDialog.Builder(optionsButton.getContext());
                    alertDialogBuilderContact.setTitle("Alert Message!");
                    alertDialogBuilderContact.setMessage("Are you sure you want to delete?");
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    alertDialogBuilderContact.setCancelable(false);
                    alertDialogBuilderContact.setNegativeButton("No", new DismissPromptListener());
                    alertDialogBuilderContact.setPositiveButton("Yes", new ContactDeleteListener(ownerclass.binder.customer,primary, contactid, ownerclass.position));
                    alertDialogBuilderContact.show();
                    return true;
                case R.id.edit_btn:
                    ContactRecord contactItem = ownerclass.binder.customer.contacts.get(ownerclass.position);
                    String contactId = contactItem.id;
                    // Passes the row's current fields with mode "Edit" plus its id and position,
                    // so the dialog can fill its inputs and write back to the same row.
                    ownerclass.binder.customer.runOnUiThread(new ContactDialogRunner(ownerclass.binder.customer, ownerclass.binder.customer.contacts.get(ownerclass.position).primary, "Edit",ownerclass.binder.customer.contacts.get(ownerclass.position).firstName,ownerclass.binder.customer.contacts.get(ownerclass.position).lastName
                            ,ownerclass.binder.customer.contacts.get(ownerclass.position).jobTitle,ownerclass.binder.customer.contacts.get(ownerclass.position).email,ownerclass.binder.customer.contacts.get(ownerclass.position).contactNumber,contactId, ownerclass.position));
                    return true;
                case R.id.primary_btn:
                    if (ownerclass.binder.customer.contacts.size() > 0) {
                        // Every pass clears contact i and then sets the chosen one to "true", so
                        // it ends as the only primary whatever order the list is in. Example:
                        // three contacts, position 1 gives false, true, false.
                        for (int i = 0; i < ownerclass.binder.customer.contacts.size(); i++) {

                            ownerclass.binder.customer.contacts.get(i).primary = "false";
                            ownerclass.binder.customer.contacts.get(ownerclass.position).primary = "true";
                            // The adapter is told the whole data set changed once per pass, not
                            // per row.
                            ownerclass.binder.customer.contactAdapter.notifyDataSetChanged();

                        }
                    }
                    else{
                        ownerclass.binder.customer.contacts.get(ownerclass.position).primary = "true";
                        ownerclass.binder.customer.contactAdapter.notifyDataSetChanged();
                    }

                    Toast.makeText(ownerclass.binder.customer, "Primary contact updated successfully", Toast.LENGTH_SHORT).show();
                    return true;
                case R.id.Non_primary_btn:
                    if (ownerclass.binder.customer.contacts.size() > 0) {
                        for (int i = 0; i < ownerclass.binder.customer.contacts.size(); i++) {

                            // Every contact is set to "false", not only the chosen one, so
                            // afterwards no contact in the list is primary.
                            ownerclass.binder.customer.contacts.get(i).primary = "false";
                            ownerclass.binder.customer.contacts.get(ownerclass.position).primary = "false";
                            ownerclass.binder.customer.contactAdapter.notifyDataSetChanged();

                        }
                    }
                    else{
                        ownerclass.binder.customer.contacts.get(ownerclass.position).primary = "false";
                        ownerclass.binder.customer.contactAdapter.notifyDataSetChanged();
                    }

                    // The toast is shown for either branch once the flags are written.
                    Toast.makeText(ownerclass.binder.customer, "Primary contact removed successfully", Toast.LENGTH_SHORT).show();
                    return true;

                default:
                    return false;
            }
        }
    }
