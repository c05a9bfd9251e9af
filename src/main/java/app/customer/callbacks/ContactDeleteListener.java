/*
 * Handles the confirm button of a delete-contact dialog. A contact not marked primary is removed
 * from the screen's list, and its id is recorded in the screen's deletedContactIds. A primary
 * contact is refused with a warning toast. The dialog is dismissed in either case.
 */
package app.customer.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import app.sync.FancyToast;
import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;

public final class ContactDeleteListener implements DialogInterface.OnClickListener
{
    public final Activity_UpdateMasterCustomer activity;
    public final String isPrimary;
    public final String contactId;
    public final int position;


    public ContactDeleteListener(Activity_UpdateMasterCustomer activity, String isPrimary, String contactId, int position) {
        this.activity = activity;
        this.isPrimary = isPrimary;
        this.contactId = contactId;
        this.position = position;
    }


    public final void onClick(DialogInterface dialog, int which) {
        final Activity_UpdateMasterCustomer customerActivity = activity;

        // Only the exact string "false" allows deletion; any other text, "true" included, takes
        // the refusal branch. A null isPrimary throws NullPointerException at this call.
        if(isPrimary.equals("false"))
        {
            // The id is kept in deletedContactIds, so the screen still knows about the removed
            // contact after its row leaves the list.
            customerActivity.deletedContactIds.add(contactId);
            // position must be a valid index into contacts at click time; an out-of-range value
            // throws IndexOutOfBoundsException.
            customerActivity.contacts.remove(position);
            customerActivity.contactAdapter.notifyDataSetChanged();

            Toast.makeText(customerActivity, "Contact deleted successfully", Toast.LENGTH_SHORT).show();
        }
        else
        {
            FancyToast.makeFancyToast(
                    customerActivity,
                    "Primary contact cannot be deleted, Make other contact as primary to delete the current record",
                    2).show();
        }

        dialog.dismiss();
    }
}
