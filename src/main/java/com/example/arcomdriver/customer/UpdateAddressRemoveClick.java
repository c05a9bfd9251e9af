/*
 * Carries out the address popup's actions against the activity's addressList: delete asks Yes/No
 * before DeleteAddressListener runs, edit and clone both open the activity's address dialog with
 * the row's fields, and the two primary items rewrite the string primary flags. Primary changes
 * are scoped by addressType, so "Billing Address" and "Delivery Address" each keep their own
 * primary.
 */
package com.example.arcomdriver.customer;

import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

import app.customer.callbacks.DeleteAddressListener;
import app.customer.callbacks.DismissAlertListener;
import app.model.AddressItem;

public final class UpdateAddressRemoveClick implements PopupMenu.OnMenuItemClickListener {

    public final UpdateAddressClickListener owner;
    public final View optionsButton;

    public UpdateAddressRemoveClick(UpdateAddressClickListener owner, View optionsButton) {
        this.owner = owner;
        this.optionsButton = optionsButton;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Unknown item ids return false so the popup can pass them on; every handled case returns
        // true.
        switch (item.getItemId()) {
            case R.id.delete_btn:
                AddressItem address = owner.binder.customer.addressList.get(owner.position);
                String addressId = address.id;
                // Id and flag are read now and handed to DeleteAddressListener, which removes the
                // address when Yes is pressed.
                String primary = owner.binder.customer.addressList.get(owner.position).primary;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(optionsButton.getContext());
                alertDialogBuilder.setTitle("Alert Message!");
                alertDialogBuilder.setMessage("Are you sure you want to delete?");
                // Not cancelable, so only No or Yes closes the dialog.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setNegativeButton("No", new DismissAlertListener());
                alertDialogBuilder.setPositiveButton("Yes", new DeleteAddressListener(owner.binder.customer, primary, addressId, owner.position));
                alertDialogBuilder.show();
                return true;
            case R.id.edit_btn:
                // Edit and clone pass the same row fields and differ only in the mode string the
                // dialog receives.
                owner.binder.customer.openAddressDialog(owner.binder.customer.addressList.get(owner.position).id, "Edit", owner.position, owner.binder.customer.addressList.get(owner.position).primary,
                        owner.binder.customer.addressList.get(owner.position).line2, owner.binder.customer.addressList.get(owner.position).country,owner.binder.customer.addressList.get(owner.position).state,
                        owner.binder.customer.addressList.get(owner.position).city,owner.binder.customer.addressList.get(owner.position).postalCode ,owner.binder.customer.addressList.get(owner.position).addressType);
                return true;
            case R.id.clone_btn:
                owner.binder.customer.openAddressDialog(owner.binder.customer.addressList.get(owner.position).id, "Clone", owner.position, owner.binder.customer.addressList.get(owner.position).primary,
                        owner.binder.customer.addressList.get(owner.position).line2, owner.binder.customer.addressList.get(owner.position).country,owner.binder.customer.addressList.get(owner.position).state,
                        owner.binder.customer.addressList.get(owner.position).city,owner.binder.customer.addressList.get(owner.position).postalCode,owner.binder.customer.addressList.get(owner.position).addressType);
                return true;
            case R.id.primary_btn:
                if (owner.binder.customer.addressList.size() > 0) {
                    // Only rows whose addressType matches the chosen row's are cleared, and the
                    // chosen row is then set to "true". Example: billing A primary, billing B,
                    // delivery C primary, position at B: A false, B true, C stays true.
                    for (int i = 0; i < owner.binder.customer.addressList.size(); i++) {
                        // A chosen row whose type is neither "Billing Address" nor "Delivery
                        // Address" matches neither test, so no flag changes, yet the success toast
                        // still shows.
                        if (owner.binder.customer.addressList.get(owner.position).addressType.equals("Billing Address")) {
                            if (owner.binder.customer.addressList.get(i).addressType.equals("Billing Address")) {
                                owner.binder.customer.addressList.get(i).primary = "false";
                                owner.binder.customer.addressList.get(owner.position).primary = "true";
                                // The adapter is notified for each matching row rather than once
                                // after the loop.
                                owner.binder.customer.addressAdapter.notifyDataSetChanged();

                            }
                        }
                        if (owner.binder.customer.addressList.get(owner.position).addressType.equals("Delivery Address")) {
                            if (owner.binder.customer.addressList.get(i).addressType.equals("Delivery Address")) {
                                owner.binder.customer.addressList.get(i).primary = "false";
                                owner.binder.customer.addressList.get(owner.position).primary = "true";
                                owner.binder.customer.addressAdapter.notifyDataSetChanged();

                            }
                        }
                    }
                }
                else{
                    owner.binder.customer.addressList.get(owner.position).primary = "true";
                    owner.binder.customer.addressAdapter.notifyDataSetChanged();
                }

                Toast.makeText(owner.binder.customer, "Primary address updated successfully", Toast.LENGTH_SHORT).show();
                    return true;
            case R.id.Non_primary_btn:
                if (owner.binder.customer.addressList.size() > 0) {
                    // Every row of the chosen row's type is set to "false", so that type ends with
                    // no primary address; rows of the other type keep their flags.
                    for (int i = 0; i < owner.binder.customer.addressList.size(); i++) {
                        if (owner.binder.customer.addressList.get(owner.position).addressType.equals("Billing Address")) {
                            if (owner.binder.customer.addressList.get(i).addressType.equals("Billing Address")) {
                                owner.binder.customer.addressList.get(i).primary = "false";
                                owner.binder.customer.addressList.get(owner.position).primary = "false";
                                owner.binder.customer.addressAdapter.notifyDataSetChanged();

                            }
                        }
                        if (owner.binder.customer.addressList.get(owner.position).addressType.equals("Delivery Address")) {
                            if (owner.binder.customer.addressList.get(i).addressType.equals("Delivery Address")) {
                                owner.binder.customer.addressList.get(i).primary = "false";
                                owner.binder.customer.addressList.get(owner.position).primary = "false";
                                owner.binder.customer.addressAdapter.notifyDataSetChanged();

                            }
                        }
                    }
                }
                else{
                    owner.binder.customer.addressList.get(owner.position).primary = "false";
                    owner.binder.customer.addressAdapter.notifyDataSetChanged();
                }

                // Shown whether or not any flag changed.
                Toast.makeText(owner.binder.customer, "Primary address removed successfully", Toast.LENGTH_SHORT).show();
                return true;
            default:
                return false;
        }
    }
}
