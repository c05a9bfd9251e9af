/*
 * Shows a full-screen dialog for adding a billing or shipping address on the create-return screen.
 * run inflates and shows views, so it has to execute on the UI thread. The save listener checks
 * connectivity and the fields, builds a JSON body from the fields and the activity's customerId,
 * createdBy and createdOn, and passes the body, the raw field values and the dialog to
 * Activity_CreateSalesReturn.saveAddress. Reset, cancel and the toolbar's back arrow are handled
 * by separate listener classes that receive the views or the dialog they act on.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.activity.DeviceChecks;
import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.sync.AppUtils;

import com.bmobile.order.R;

import org.json.JSONObject;

/** Builds the billing/shipping address dialog and hands a new address to the activity for saving. */
public final class CreateSalesReturnAddAddressDialog implements Runnable {
    /**
     * Its customerId, createdBy and createdOn are read when Save is tapped, not when the dialog is
     * built.
     */
    public final Activity_CreateSalesReturn activity;
    /**
     * Chooses the titles in run and is sent unchanged as "addresstypecode".
     */
    public final String addressType;
    public final String mode;

    /**
     * Mode is always "add" for this dialog and is passed to the save call.
     */
    public CreateSalesReturnAddAddressDialog(Activity_CreateSalesReturn activity, String addressType) {
        this.activity = activity;
        this.addressType = addressType;
        this.mode = "add";
    }

    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public final void run() {
        // Array wrapper so the click listener can write the default flag from inside the anonymous
        // class.
        final boolean[] default_status = {false};
        // The framework's full-screen no-title theme makes the dialog cover the whole screen.
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LayoutInflater inflater = this.activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.activity_add_billingaddress, null);
        builderSingle.setView(dialogView);
        // The dialog cannot be dismissed by tapping outside or back; only cancel, the toolbar or a
        // save closes it.
        builderSingle.setCancelable(false);
        AlertDialog dialog = ScreenUtils.showDialog(builderSingle, false);

        CheckBox Checkselect = dialogView.findViewById(R.id.Checkselect);
        AppCompatTextView tittle_address = dialogView.findViewById(R.id.tittle_address);
        AppCompatTextView header = dialogView.findViewById(R.id.header);
        AppCompatTextView tv_address = dialogView.findViewById(R.id.tv_address);
        AppCompatEditText et_address = dialogView.findViewById(R.id.et_address);
        AppCompatEditText et_country = dialogView.findViewById(R.id.et_country);
        AppCompatEditText et_state = dialogView.findViewById(R.id.et_state);
        AppCompatEditText et_city = dialogView.findViewById(R.id.et_city);
        Toolbar toolbar = dialogView.findViewById(R.id.toolbar);
        AppCompatEditText et_postalzipcode = dialogView.findViewById(R.id.et_postalzipcode);

        // The keyboard is hidden as the dialog opens.
        AppUtils.getInstance().hideKeyboard(this.activity);

        // Address type "2" means billing; any other value is treated as shipping.
        if (this.addressType.equals("2")) {
            tittle_address.setText("Add Billing Address");
            tv_address.setText("Add this Billing address to customer details");
            header.setText("Billing Address");
        } else {
            tittle_address.setText("Add Shipping Address");
            tv_address.setText("Add this Shipping address to customer details");
            header.setText("Shipping Address");
        }

        View reset_img = dialogView.findViewById(R.id.reset_img);
        // The reset listener receives all five fields and the default checkbox.
        reset_img.setOnClickListener(new ClearAddressFieldsListener(et_address, et_country, et_state, et_city, et_postalzipcode, Checkselect));

        View btn_BillingSave = dialogView.findViewById(R.id.btn_BillingSave);
        btn_BillingSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The keyboard is hidden again before the checks run.
                AppUtils.getInstance().hideKeyboard(activity);
                // Both activity checks must pass before the fields are validated; otherwise the
                // tap does nothing.
                if (DeviceChecks.isNetworkConnected(activity) && DeviceChecks.isInternetAvailable(activity)) {
                // Fields are checked in on-screen order and only the first empty one is reported.
                if (AppUtils.getInstance().isEmpty(et_address)) {
                    AppUtils.getInstance().showMessage(dialogView, "Enter the Address!");
                } else if (AppUtils.getInstance().isEmpty(et_country)) {
                    AppUtils.getInstance().showMessage(dialogView, "Enter the Country!");
                } else if (AppUtils.getInstance().isEmpty(et_state)) {
                    AppUtils.getInstance().showMessage(dialogView, "Enter the State!");
                } else if (AppUtils.getInstance().isEmpty(et_city)) {
                    AppUtils.getInstance().showMessage(dialogView, "Enter the City!");
                } else if (AppUtils.getInstance().isEmpty(et_postalzipcode)) {
                    AppUtils.getInstance().showMessage(dialogView, "Enter the Postal Zip Code!");
                } else {
                    // The checkbox only sets the flag; unchecking never clears it back to false in
                    // this dialog.
                    if (Checkselect.isChecked()) {
                        default_status[0] = true;
                    }

                    // The body is built only after every field has passed the checks.
                    JSONObject jobLoginObject = new JSONObject();
                    try {
                        jobLoginObject.put("customerid", activity.customerId);
                        // The free-form address text is sent as "line2".
                        jobLoginObject.put("line2", et_address.getText().toString());
                        jobLoginObject.put("country", et_country.getText().toString());
                        jobLoginObject.put("postalcode", et_postalzipcode.getText().toString());
                        jobLoginObject.put("state", et_state.getText().toString());
                        jobLoginObject.put("city", et_city.getText().toString());
                        // "2" for billing; any other value is sent exactly as given.
                        jobLoginObject.put("addresstypecode", addressType);
                        jobLoginObject.put("httpstatus", "Add");

                        // The creator fields come from the activity, which sets them when it
                        // opens.
                        jobLoginObject.put("createdby", activity.createdBy);
                        jobLoginObject.put("createdon", activity.createdOn);

                        // Sent as true whatever the checkbox state; the checkbox choice travels
                        // separately as the default flag.
                        jobLoginObject.put("checkdefaultbilladdress", true);

                        // The saving step receives the dialog, so closing it on success is left to
                        // that step.
                        Activity_CreateSalesReturn.saveAddress(activity, jobLoginObject.toString(), dialog,
                                default_status[0], addressType,
                                et_address.getText().toString(), et_country.getText().toString(),
                                et_postalzipcode.getText().toString(), et_state.getText().toString(),
                                et_city.getText().toString(), mode);

                    } catch (Exception e) {
                        // Any exception while building the body or calling saveAddress is only
                        // printed. The dialog then stays open with the input still in place.
                        e.printStackTrace();
                    }
                }
                }
            }
        });

        View btn_Cancel = dialogView.findViewById(R.id.btn_Cancel);
        // Cancel closes the dialog through its own listener, which is given the dialog.
        btn_Cancel.setOnClickListener(new CancelDialogListener(dialog));

        // The toolbar's back arrow also only closes the dialog; nothing is saved.
        toolbar.setNavigationOnClickListener(new NavigateBackDismissListener(dialog));
    }

}
