/*
 * Confirms deletion of a contact row. The row at the given position is removed and the list
 * refreshed only when the stored value is the string "false". Any other value leaves the list
 * unchanged and shows a warning toast instead. The dialog is dismissed in both cases.
 */
package app.customer.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import com.example.arcomdriver.customer.Activity_CreateMasterCustomer;

public final class DeleteContactClickListener implements DialogInterface.OnClickListener {

    public final String contactId;
    public final int position;
    public final Activity_CreateMasterCustomer activity;

    public DeleteContactClickListener(Activity_CreateMasterCustomer activity, String contactId, int position) {
        this.activity = activity;
        this.contactId = contactId;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(contactId.equals("false")) {
            // The position was captured when the listener was built and must still index the list.
            activity.contacts.remove(position);
            activity.contactAdapter.notifyDataSetChanged();
            Toast.makeText(activity, "Contact deleted successfully", Toast.LENGTH_SHORT).show();
        }else{
            app.sync.FancyToast.makeFancyToast(activity,"Primary contact cannot be deleted, Make other contact as primary to delete the current record", 2).show();
        }
        dialog.dismiss();
    }
}
