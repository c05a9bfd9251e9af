/*
 * Handles the save button of the address dialog. It either appends a new AddressItem to the
 * activity's addresses list or rewrites the entry at customerForm.index in place, then refreshes
 * addressAdapter and closes the dialog. When the saved address is marked primary, every other
 * address of the same type (Billing Address or Delivery Address) first has its primary flag reset
 * to "false", so the saved one ends as the only "true" of its type. Country, state and city come
 * from the activity's websiteValue, selectedItemName and ownerName fields, so these must be set
 * before the click.
 */
package app.customer.callbacks;

import android.content.DialogInterface;

import app.model.AddressItem;
import androidx.appcompat.app.AlertDialog;
import com.example.arcomdriver.customer.AddressDialog;

import java.util.ArrayList;

public final class AddressSaveListener implements DialogInterface.OnClickListener {
    /**
     * Primary flag as the string "true" or "false"; only the exact lowercase "true" triggers the
     * clearing of other addresses.
     */
    public final String clearOthers;
    public final AddressDialog customerForm;
    public final String addressType;
    public final AlertDialog dialog;
    /**
     * "New" appends a record; any other value edits the entry at customerForm.index.
     */
    public final String mode;
    public final String line;
    public final String notes;

    public AddressSaveListener(AddressDialog customerForm, String isPrimary, String type, String mode, String address, String notes, AlertDialog dialog) {
        this.customerForm = customerForm;
        this.clearOthers = isPrimary;
        this.addressType = type;
        this.mode = mode;
        this.line = address;
        this.notes = notes;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String s = this.clearOthers;
        // Clearing runs before the edit branch, so when editing, the entry being saved is also
        // reset here and then set back from clearOthers below. Example: with [Billing true,
        // Delivery true], saving a Billing address as primary sets the existing Billing to false
        // and leaves Delivery true.
        if (s.equals("true")) {
            for (int i = 0; i < this.customerForm.activity.addresses.size(); i++) {
                if (this.addressType.equals("Billing Address") && (this.customerForm.activity.addresses.get(i).addressType.equals("Billing Address"))) {
                    this.customerForm.activity.addresses.get(i).primary = "false";
                }
                if (this.addressType.equals("Delivery Address") && (this.customerForm.activity.addresses.get(i).addressType.equals("Delivery Address"))) {
                    this.customerForm.activity.addresses.get(i).primary = "false";
                }
            }
        }

        if (this.mode.equals("New")) {
            for (int index = 0; s.equals("true") && index < this.customerForm.activity.addresses.size(); index++) {
                if (this.addressType.equals("Billing Address") && (this.customerForm.activity.addresses.get(index).addressType.equals("Billing Address"))) {
                    this.customerForm.activity.addresses.get(index).primary = "false";
                }
                if (this.addressType.equals("Delivery Address") && (this.customerForm.activity.addresses.get(index).addressType.equals("Delivery Address"))) {
                    this.customerForm.activity.addresses.get(index).primary = "false";
                }
            }
            // New entries get an empty id.
            this.customerForm.activity.addresses.add(new AddressItem("", this.clearOthers, this.line, this.customerForm.activity.websiteValue, this.customerForm.activity.selectedItemName, this.customerForm.activity.ownerName, this.notes, this.addressType));
        } else {
            ArrayList<AddressItem> list = this.customerForm.activity.addresses;
            list.get(this.customerForm.index).primary = this.clearOthers;
            this.customerForm.activity.addresses.get(this.customerForm.index).line2 = this.line;
            this.customerForm.activity.addresses.get(this.customerForm.index).country = this.customerForm.activity.websiteValue;
            this.customerForm.activity.addresses.get(this.customerForm.index).state = this.customerForm.activity.selectedItemName;
            this.customerForm.activity.addresses.get(this.customerForm.index).city = this.customerForm.activity.ownerName;
            this.customerForm.activity.addresses.get(this.customerForm.index).postalCode = this.notes;
            this.customerForm.activity.addresses.get(this.customerForm.index).addressType = this.addressType;
        }
        this.customerForm.activity.addressAdapter.notifyDataSetChanged();
        dialog.dismiss();
        this.dialog.dismiss();
    }
}
