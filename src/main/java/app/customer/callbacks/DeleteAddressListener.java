/*
 * Handles the confirm button of an address delete dialog on the update-customer screen. A
 * non-primary address is removed from the list and its id is queued in deletedAddressIds, while a
 * primary address only triggers a warning toast.
 */
package app.customer.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;

import app.sync.FancyToast;

public final class DeleteAddressListener implements DialogInterface.OnClickListener {

    public final Activity_UpdateMasterCustomer activity;
    public final String isPrimary;
    public final String addressId;
    public final int position;

    public DeleteAddressListener(Activity_UpdateMasterCustomer activity, String isPrimary, String id, int position) {
        super();
        this.activity = activity;
        this.isPrimary = isPrimary;
        this.addressId = id;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Activity_UpdateMasterCustomer owner = activity;
        Toast toast;
        // Only the exact string "false" allows deletion; "true" or any other value shows the
        // warning.
        if (isPrimary.equals("false")) {
            // The id is recorded before the row leaves addressList, and position indexes that
            // list, so it must still match the row that was shown when the dialog opened.
            owner.deletedAddressIds.add(addressId);
            owner.addressList.remove(position);
            owner.addressAdapter.notifyDataSetChanged();
            toast = Toast.makeText(owner, "Address deleted successfully", Toast.LENGTH_SHORT);
        } else {
            toast = FancyToast.makeFancyToast(owner, "Primary address cannot be deleted, Make other address as primary to delete the current record", 2);
        }
        toast.show();
        dialog.dismiss();
    }

}
