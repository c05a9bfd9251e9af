/*
 * Validates a warehouse edit form when its save button is clicked and hands the fields to
 * Activity_WarehouseList.saveWarehouseAddresses. onClick checks number, name and an optional email
 * in turn, showing a toast and stopping at the first failure, then requires a nonzero
 * activity.pageSize. When activity.setPrimaryPending is set and the warehouse at position is not
 * already the default, a confirmation dialog runs the save only from its OK button; otherwise the
 * save runs at once. Activity state is read at click time, not at construction.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.sync.AppUtils;

import com.bmobile.order.R;

public final class SaveWarehouseClickListener implements View.OnClickListener {

    public final AppCompatEditText Warehouse_edit_code;

    /**
     * Supplies the toast context (activityRef), the pageSize and setPrimaryPending state, the
     * displayed warehouse list and the target of the save.
     */
    public final Activity_WarehouseList activity;
    public final AppCompatEditText Warehouse_edit_number, Warehouse_edit_name, Warehouse_edit_email, Warehouse_edit_phone, Warehouse_edit_addressratecity, Warehouse_edit_addressratestate, Warehouse_edit_addressratezipcode, Warehouse_edit_addressratecountry, Warehouse_edit_contact, Warehouse_edit_fax, Warehouse_edit_mobile, Warehouse_edit_addressratestreet1, Warehouse_edit_addressratestreet2, Warehouse_edit_notes;
    /**
     * Index into activity.displayedWarehouses of the warehouse being edited; used both for the
     * default check and for the dialog text.
     */
    public final int position;

   /**
    * Stores each form field. The argument order here differs from the order saveWarehouseAddresses
    * takes, so match the fields by name when changing either one.
    */
   public SaveWarehouseClickListener(int position, final AppCompatEditText Warehouse_edit_number, final AppCompatEditText Warehouse_edit_name, final AppCompatEditText Warehouse_edit_email, final AppCompatEditText Warehouse_edit_phone, final AppCompatEditText Warehouse_edit_addressratestreet1, final AppCompatEditText Warehouse_edit_addressratestreet2, final AppCompatEditText Warehouse_edit_addressratecity, final AppCompatEditText Warehouse_edit_addressratestate, final AppCompatEditText Warehouse_edit_addressratezipcode, final AppCompatEditText Warehouse_edit_addressratecountry, final AppCompatEditText Warehouse_edit_contact, final AppCompatEditText Warehouse_edit_fax, final AppCompatEditText Warehouse_edit_mobile, final AppCompatEditText Warehouse_edit_notes, final AppCompatEditText Warehouse_edit_code, final AppCompatTextView Mangers_pending_text, Activity_WarehouseList activity) {
       this.activity=activity;
        this.Warehouse_edit_number = Warehouse_edit_number;
        this.Warehouse_edit_name = Warehouse_edit_name;
        this.Warehouse_edit_email = Warehouse_edit_email;
        this.position = position;
        this.Warehouse_edit_phone = Warehouse_edit_phone;
        this.Warehouse_edit_addressratestreet1 = Warehouse_edit_addressratestreet1;
        this.Warehouse_edit_addressratestreet2 = Warehouse_edit_addressratestreet2;
        this.Warehouse_edit_addressratecity = Warehouse_edit_addressratecity;
        this.Warehouse_edit_addressratestate = Warehouse_edit_addressratestate;
        this.Warehouse_edit_addressratezipcode = Warehouse_edit_addressratezipcode;
        this.Warehouse_edit_addressratecountry = Warehouse_edit_addressratecountry;
        this.Warehouse_edit_contact = Warehouse_edit_contact;
        this.Warehouse_edit_fax = Warehouse_edit_fax;
        this.Warehouse_edit_mobile = Warehouse_edit_mobile;
        this.Warehouse_edit_notes = Warehouse_edit_notes;
        this.Warehouse_edit_code = Warehouse_edit_code;

      }

    @Override
    public void onClick(View view) {
        // Checks run in order, and each failure shows one toast and ends the click, so the user
        // sees only the first problem.
        if (AppUtils.isEmpty(Warehouse_edit_number)) {
          Toast.makeText(activity.activityRef, "Number Required", Toast.LENGTH_SHORT).show();

        } else {
            if (AppUtils.isEmpty(Warehouse_edit_name)) {
          Toast.makeText(activity.activityRef, "Name Required", Toast.LENGTH_SHORT).show();
            } else {

                // An empty email is accepted and skips validation; only a non-empty email must
                // pass AppUtils.isValidEmail.
                if (AppUtils.isEmpty(Warehouse_edit_email)) {

                } else {
                    if (AppUtils.isValidEmail(Warehouse_edit_email.getText().toString())) {


                    } else {
                      Toast.makeText(activity.activityRef, "Enter the valid Email",
                          Toast.LENGTH_SHORT).show();
                        // The return is needed because the type check and the save sit after this
                        // if-else, not inside it.
                        return;
                    }
                }

                // WarehouseSearchDialogOpener sets pageSize to the picked entry's index plus one,
                // so 0 means no entry has been chosen, and the "Type Required" toast shows.
                if (activity.pageSize != 0) {
                    // Asks for confirmation only when a primary change is pending and this
                    // warehouse is not yet the default; a warehouse that is already the default
                    // saves without asking.
                    if (activity.setPrimaryPending && !activity.displayedWarehouses.get(position).isDefault) {
                        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                        LayoutInflater inflater = activity.getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.activity_setasprimary_cancel, null);
                        alertDialog.setView(dialogView);
                        // The builder is marked not cancelable, so back presses and outside taps
                        // are set not to close it.
                        alertDialog.setCancelable(false);
                        final AlertDialog dialog = ScreenUtils.showDialog(alertDialog, false);

                        AppCompatImageView close = dialogView.findViewById(R.id.close_img);
                        AppCompatButton btn_ok = dialogView.findViewById(R.id.btn_ok);
                        AppCompatButton btn_no = dialogView.findViewById(R.id.btn_cancel);
                        AppCompatTextView can_subtitle = dialogView.findViewById(R.id.can_subtitle);
                        can_subtitle.setText("Are you sure want to change the default warehouse as " + activity.displayedWarehouses.get(this.position).name + " ?");

                        close.setOnClickListener(new ConfirmDismissListener(dialog));
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Dismisses before saving.
                                // SaveWarehouseClickListener.this.position names the outer field
                                // from inside the anonymous class.
                                dialog.dismiss();
                                Activity_WarehouseList.saveWarehouseAddresses(SaveWarehouseClickListener.this.position, Warehouse_edit_phone, Warehouse_edit_addressratestreet1, Warehouse_edit_addressratestreet2, Warehouse_edit_addressratecity, Warehouse_edit_addressratestate, Warehouse_edit_addressratezipcode, Warehouse_edit_addressratecountry, Warehouse_edit_contact, Warehouse_edit_fax, Warehouse_edit_mobile, Warehouse_edit_number, Warehouse_edit_name, Warehouse_edit_email, Warehouse_edit_notes, Warehouse_edit_code, activity);
                            }
                        });
                        btn_no.setOnClickListener(new CancelDismissListener(dialog));

                    } else {
                        // Same save call as the OK branch, run directly when no confirmation is
                        // needed.
                        Activity_WarehouseList.saveWarehouseAddresses(this.position, Warehouse_edit_phone, Warehouse_edit_addressratestreet1, Warehouse_edit_addressratestreet2, Warehouse_edit_addressratecity, Warehouse_edit_addressratestate, Warehouse_edit_addressratezipcode, Warehouse_edit_addressratecountry, Warehouse_edit_contact, Warehouse_edit_fax, Warehouse_edit_mobile, Warehouse_edit_number, Warehouse_edit_name, Warehouse_edit_email, Warehouse_edit_notes, Warehouse_edit_code, activity);

                    }
                } else {
                  Toast.makeText(activity.activityRef, "Type Required", Toast.LENGTH_SHORT).show();

                }
            }
        }

    }
}
