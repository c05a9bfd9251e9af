/*
 * Handles the save button of the contact dialog on Activity_CreateMasterCustomer. It appends a
 * ContactRecord or overwrites the one at position, refreshes contactAdapter and dismisses both the
 * clicked dialog and the stored AlertDialog. Saving with the primary flag "true" first resets
 * every contact to "false", regardless of type, so the saved contact ends as the only primary one.
 */
package app.customer.callbacks;

import android.content.DialogInterface;

import app.model.ContactRecord;
import androidx.appcompat.app.AlertDialog;
import com.example.arcomdriver.customer.Activity_CreateMasterCustomer;

import java.util.ArrayList;

public final class ContactSaveListener implements DialogInterface.OnClickListener {
    public final String clearOthers;
    public final Activity_CreateMasterCustomer customer;
    public final String mode;
    public final AlertDialog dialog;
    public final String contactId;
    public final String email;
    public final String phone;
    public final String firstName;
    public final String lastName;
    /**
     * Index of the contact to overwrite; it is read only when mode is not "New".
     */
    public final int position;

    /**
     * Arguments are stored one slot off from their names: type goes to mode, mode to contactId, id
     * to email, email to phone, mobile to firstName and first to lastName.
     */
    public ContactSaveListener(Activity_CreateMasterCustomer customer, String isPrimary, String type,
                               String mode, String id, String email, String mobile, String first, int index, AlertDialog dialog) {
        this.customer = customer;
        this.clearOthers = isPrimary;
        this.mode = type;
        this.contactId = mode;
        this.email = id;
        this.phone = email;
        this.firstName = mobile;
        this.lastName = first;
        this.position = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String s = this.clearOthers;
        if (s.equals("true")) {
            for (int i = 0; i < this.customer.contacts.size(); i++) {
                this.customer.contacts.get(i).primary = "false";
            }
        }

        // The "New" branch clears every existing contact's primary flag before appending only when
        // the new contact is primary.
        if (this.mode.equals("New")) {
            for (int index = 0; s.equals("true") && index < this.customer.contacts.size(); index++) {
                this.customer.contacts.get(index).primary = "false";
            }

            this.customer.contacts.add(new ContactRecord("", this.clearOthers, this.contactId, this.email, this.phone, this.firstName, this.lastName));
        } else {
            ArrayList<ContactRecord> list = this.customer.contacts;
            // An edited contact loses its id. Its text fields are filled as follows: contactId
            // into firstName, email into lastName, phone into jobTitle, firstName into email and
            // lastName into contactNumber.
            list.get(this.position).id = "";
            this.customer.contacts.get(this.position).primary = this.clearOthers;
            this.customer.contacts.get(this.position).firstName = this.contactId;
            this.customer.contacts.get(this.position).lastName = this.email;
            this.customer.contacts.get(this.position).jobTitle = this.phone;
            this.customer.contacts.get(this.position).email = this.firstName;
            this.customer.contacts.get(this.position).contactNumber = this.lastName;
        }
        this.customer.contactAdapter.notifyDataSetChanged();
        dialog.dismiss();
        this.dialog.dismiss();
    }
}
