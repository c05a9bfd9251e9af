/*
 * Confirms deletion of an address row. The row at the given position is removed and the list
 * refreshed only when the stored value is the string "false". Any other value leaves the list
 * unchanged and shows a warning toast instead. The dialog is dismissed in both cases.
 */
package app.customer.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import com.example.arcomdriver.customer.Activity_CreateMasterCustomer;

public final class DeleteAddressClickListener implements DialogInterface.OnClickListener {

    public final String addressId;
    public final int position;
    public final Activity_CreateMasterCustomer activity;

    public DeleteAddressClickListener(Activity_CreateMasterCustomer activity, String addressId, int position) {
        this.activity = activity;
        this.addressId = addressId;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(addressId.equals("false")) {
            // The position was captured when the listener was built and must still index the list.
            activity.addresses.remove(position);
            activity.addressAdapter.notifyDataSetChanged();
            Toast.makeText(activity, "Address deleted successfully", Toast.LENGTH_SHORT).show();
        }else{
            app.sync.FancyToast.makeFancyToast(activity, "Primary address cannot be deleted, Make other address as primary to delete the current record", 2).show();
        }
        dialog.dismiss();
    }
}
