/*
 * Carries out address row menu choices on the activity's shared addresses list at the stored
 * position: delete after a confirmation dialog, set or clear the primary flag, or reopen the
 * address dialog to edit or clone. Primary changes work per address type, so billing and delivery
 * each keep their own primary entry, and each change refreshes addressAdapter.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import app.customer.callbacks.DeleteAddressClickListener;
import app.customer.callbacks.DismissListener;

import com.bmobile.order.R;

public final class AddressMenuItemListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    public final AddressMenuClickListener clickListener;
    public final View anchor;

    public AddressMenuItemListener(AddressMenuClickListener clickListener, View anchor) {
        this.clickListener = clickListener;
        this.anchor = anchor;
    }

    @SuppressLint({"NotifyDataSetChanged", "NonConstantResourceId"})
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete_btn:
                // The primary text and position are captured now and passed to
                // DeleteAddressClickListener, which acts only if "Yes" is tapped.
                Activity_CreateMasterCustomer activity = clickListener.binder.activity;
                String primary = activity.addresses.get(clickListener.position).primary;
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(anchor.getContext());
                builder.setTitle("Alert Message!");
                builder.setMessage("Are you sure you want to delete?");
                builder.setCancelable(false);
                builder.setNegativeButton("No", new DismissListener());
                builder.setPositiveButton("Yes", new DeleteAddressClickListener(activity, primary, clickListener.position));
                builder.show();
                return true;
            case R.id.primary_btn:
                // Clears primary on every address sharing the chosen entry's type, then marks the
                // chosen one. Example: [Billing primary, Billing, Delivery primary] with position
                // 1 gives [Billing, Billing primary, Delivery primary]; delivery entries are
                // untouched. A type other than billing or delivery changes nothing, yet the toast
                // still shows.
                if (clickListener.binder.activity.addresses.size() > 0) {
                    for (int i = 0; i < clickListener.binder.activity.addresses.size(); i++) {
                        String addressType = clickListener.binder.activity.addresses.get(clickListener.position).addressType;
                        if (addressType.equals("Billing Address") && clickListener.binder.activity.addresses.get(i).addressType.equals("Billing Address")) {
                            clickListener.binder.activity.addresses.get(i).primary = "false";
                            clickListener.binder.activity.addresses.get(clickListener.position).primary = "true";
                            clickListener.binder.activity.addressAdapter.notifyDataSetChanged();
                        }
                        if (addressType.equals("Delivery Address") && clickListener.binder.activity.addresses.get(i).addressType.equals("Delivery Address")) {
                            clickListener.binder.activity.addresses.get(i).primary = "false";
                            clickListener.binder.activity.addresses.get(clickListener.position).primary = "true";
                            clickListener.binder.activity.addressAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    clickListener.binder.activity.addresses.get(clickListener.position).primary = "true";
                    clickListener.binder.activity.addressAdapter.notifyDataSetChanged();
                }
                Toast.makeText(clickListener.binder.activity, "Primary address updated successfully", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.Non_primary_btn:
                // Clears primary on every address of the chosen entry's type, not only the chosen
                // one. Example: [Billing primary, Billing, Delivery primary] with position 0
                // leaves only the delivery entry primary.
                if (clickListener.binder.activity.addresses.size() > 0) {
                    for (int i = 0; i < clickListener.binder.activity.addresses.size(); i++) {
                        String addressType = clickListener.binder.activity.addresses.get(clickListener.position).addressType;
                        if (addressType.equals("Billing Address") && clickListener.binder.activity.addresses.get(i).addressType.equals("Billing Address")) {
                            clickListener.binder.activity.addresses.get(i).primary = "false";
                            clickListener.binder.activity.addresses.get(clickListener.position).primary = "false";
                            clickListener.binder.activity.addressAdapter.notifyDataSetChanged();
                        }
                        if (addressType.equals("Delivery Address") && clickListener.binder.activity.addresses.get(i).addressType.equals("Delivery Address")) {
                            clickListener.binder.activity.addresses.get(i).primary = "false";
                            clickListener.binder.activity.addresses.get(clickListener.position).primary = "false";
                            clickListener.binder.activity.addressAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    clickListener.binder.activity.addresses.get(clickListener.position).primary = "false";
                    clickListener.binder.activity.addressAdapter.notifyDataSetChanged();
                }
                Toast.makeText(clickListener.binder.activity, "Primary address removed successfully", Toast.LENGTH_SHORT).show();
                return true;
            // Reopens the address dialog with flag "Edit", the stored position and the entry's
            // current values, in showAddressDialog's argument order.
            case R.id.edit_btn:
                String flagEdit = "Edit";
                clickListener.binder.activity.showAddressDialog(clickListener.position, flagEdit,
                        clickListener.binder.activity.addresses.get(clickListener.position).primary,
                        clickListener.binder.activity.addresses.get(clickListener.position).line2,
                        clickListener.binder.activity.addresses.get(clickListener.position).country,
                        clickListener.binder.activity.addresses.get(clickListener.position).state,
                        clickListener.binder.activity.addresses.get(clickListener.position).city,
                        clickListener.binder.activity.addresses.get(clickListener.position).postalCode,
                        clickListener.binder.activity.addresses.get(clickListener.position).addressType);

                return true;
            // Same as edit but with flag "Clone"; the dialog gets the source position along with
            // the copied values.
            case R.id.clone_btn:
                String flag = "Clone";
                clickListener.binder.activity.showAddressDialog(clickListener.position, flag,
                        clickListener.binder.activity.addresses.get(clickListener.position).primary,
                        clickListener.binder.activity.addresses.get(clickListener.position).line2,
                        clickListener.binder.activity.addresses.get(clickListener.position).country,
                        clickListener.binder.activity.addresses.get(clickListener.position).state,
                        clickListener.binder.activity.addresses.get(clickListener.position).city,
                        clickListener.binder.activity.addresses.get(clickListener.position).postalCode,
                        clickListener.binder.activity.addresses.get(clickListener.position).addressType);

                return true;
            // Returning false leaves unknown items to other handlers.
            default:
                return false;
        }
    }
}
