/*
 * Writes a confirmed address from the address dialog into the owning activity's address list. If
 * the address is marked primary, other entries of the same type first lose their primary flag. The
 * address is then appended in "New" mode, or written over the entry at the owner's addressIndex in
 * any other mode. The activity's selectedCountry, selectedState and selectedCity are read when the
 * click happens, not when the listener is built. Finally the adapter is refreshed and both the
 * clicked dialog and the AlertDialog passed in are dismissed.
 */
package com.example.arcomdriver.customer;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.model.AddressItem;

public final class AddressConfirmClickListener implements DialogInterface.OnClickListener {
    public final String addressNote;
    public final String addressType;
    public final String addressValue;
    public final String contactId;
    public final AlertDialog dialog;
    public final String isPrimary;
    public final String mode;
    public final Activity_UpdateMasterCustomer.AddressDialogRunner owner;

    public AddressConfirmClickListener(Activity_UpdateMasterCustomer.AddressDialogRunner owner, String isPrimary, String addressType, String mode, String contactId, String addressValue, String addressNote, AlertDialog dialog) {
        this.owner = owner;
        this.isPrimary = isPrimary;
        this.addressType = addressType;
        this.mode = mode;
        this.contactId = contactId;
        this.addressValue = addressValue;
        this.addressNote = addressNote;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only the exact string "true" counts as primary, and only the types "Billing Address" and
        // "Delivery Address" are cleared, so any other type leaves every flag alone. Example: with
        // Billing "true", Billing "false" and Delivery "true", a primary Billing address sets both
        // Billing entries to "false" and keeps Delivery at "true".
        if (this.isPrimary.equals("true")) {
            int i = 0;
            while (i < this.owner.customer.addressList.size()) {
                if (this.addressType.equals("Billing Address") && this.owner.customer.addressList.get(i).addressType.equals("Billing Address")) {
                    this.owner.customer.addressList.get(i).primary = "false";
                }
                if (this.addressType.equals("Delivery Address") && this.owner.customer.addressList.get(i).addressType.equals("Delivery Address")) {
                    this.owner.customer.addressList.get(i).primary = "false";
                }
                i++;
            }
        }
        // In "New" mode the same-type flags are cleared again only when this address is
        // primary, so a newly added primary address leaves no other primary of its type.
        if (this.mode.equals("New")) {
            for (int i = 0; this.isPrimary.equals("true") && i < this.owner.customer.addressList.size(); i++) {
                if (this.addressType.equals("Billing Address") && this.owner.customer.addressList.get(i).addressType.equals("Billing Address")) {
                    this.owner.customer.addressList.get(i).primary = "false";
                }
                if (this.addressType.equals("Delivery Address") && this.owner.customer.addressList.get(i).addressType.equals("Delivery Address")) {
                    this.owner.customer.addressList.get(i).primary = "false";
                }
            }
            Activity_UpdateMasterCustomer activity = this.owner.customer;
            // The new item keeps isPrimary as given, so for the two types above a primary addition
            // ends up as the only "true" entry of its type.
            activity.addressList.add(new AddressItem(this.contactId, this.isPrimary, this.addressValue, activity.selectedCountry, activity.selectedState, activity.selectedCity, this.addressNote, this.addressType));
        } else {
            // addressIndex must lie inside the list. If the edited entry already had the same
            // type, the loop above also cleared its flag, and it gets isPrimary back here.
            // addressValue is stored in line2 and addressNote in postalCode.
            this.owner.customer.addressList.get(this.owner.addressIndex).id = this.contactId;
            this.owner.customer.addressList.get(this.owner.addressIndex).primary = this.isPrimary;
            this.owner.customer.addressList.get(this.owner.addressIndex).line2 = this.addressValue;
            this.owner.customer.addressList.get(this.owner.addressIndex).country = this.owner.customer.selectedCountry;
            this.owner.customer.addressList.get(this.owner.addressIndex).state = this.owner.customer.selectedState;
            this.owner.customer.addressList.get(this.owner.addressIndex).city = this.owner.customer.selectedCity;
            this.owner.customer.addressList.get(this.owner.addressIndex).postalCode = this.addressNote;
            this.owner.customer.addressList.get(this.owner.addressIndex).addressType = this.addressType;
        }
        // The adapter is refreshed only after the list changes, so it redraws the new or edited
        // row.
        this.owner.customer.addressAdapter.notifyDataSetChanged();
        dialogInterface.dismiss();
        this.dialog.dismiss();
    }
}
