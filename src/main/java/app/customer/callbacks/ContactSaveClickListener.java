/*
 * Applies the contact dialog's values to the activity's contact list when save is pressed, then
 * refreshes the list adapter and closes the dialog. A primary value of "true" first clears the
 * primary flag on every existing contact, so after this click only the saved contact can be
 * flagged primary. Mode "New" appends a fresh record. Any other mode overwrites the record at the
 * given position, which must be within the list.
 */
package app.customer.callbacks;

import android.content.DialogInterface;

import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;

import androidx.appcompat.app.AlertDialog;

import app.model.ContactRecord;

public final class ContactSaveClickListener implements DialogInterface.OnClickListener {

    /**
     * The flags hold the strings "true" and "false" and are compared with equals, so primary and
     * mode must not be null.
     */
    public final String primary;
    public final String mode;
    public final String name;
    public final String title;
    public final String phone;
    public final String email;
    public final String mobile;
    public final String notes;
    public final int position;
    public final AlertDialog dialog;
    public final Activity_UpdateMasterCustomer customer;

    public ContactSaveClickListener(Activity_UpdateMasterCustomer customer, String primary, String mode, String name, String title, String phone, String email, String mobile, String notes, int position, AlertDialog dialog) {
        this.customer = customer;
        this.primary = primary;
        this.mode = mode;
        this.name = name;
        this.title = title;
        this.phone = phone;
        this.email = email;
        this.mobile = mobile;
        this.notes = notes;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(primary.equals("true")){
            for (int i = 0; i < customer.contacts.size(); i++) {
                customer.contacts.get(i).primary = ("false");
            }
        }
        // For a new contact, existing flags are cleared only when the new contact is primary.
        if(mode.equals("New")){
            if(primary.equals("true")){
                for (int i = 0; i < customer.contacts.size(); i++) {
                    customer.contacts.get(i).primary = ("false");
                }
            }
            customer.contacts.add(new ContactRecord(name,primary,title,phone,email,mobile,notes));
        }else {
            customer.contacts.get(position).id = name;
            customer.contacts.get(position).primary = (primary);
            customer.contacts.get(position).firstName = (title);
            customer.contacts.get(position).lastName = (phone);
            customer.contacts.get(position).jobTitle = (email);
            customer.contacts.get(position).email = (mobile);
            customer.contacts.get(position).contactNumber = (notes);
        }

        // The adapter reads the shared list directly, so it must be told after every add or
        // overwrite.
        customer.contactAdapter.notifyDataSetChanged();
        // Two dialogs are dismissed: the DialogInterface passed to the click and the AlertDialog
        // stored at construction.
        dialog.dismiss();
        this.dialog.dismiss();
    }
}
