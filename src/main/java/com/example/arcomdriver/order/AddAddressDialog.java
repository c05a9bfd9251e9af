/*
 * Shows a full-screen, non-cancelable form for adding a billing or shipping address to the order's
 * customer. run inflates the layout and sets its labels from addressType. It then wires four
 * handlers: reset clears every field, cancel and the toolbar's navigation button dismiss the
 * dialog, and save checks connectivity and that each field is filled. When those checks pass, save
 * builds a JSON request and hands it, with the dialog and the raw field values, to
 * Activity_CreateOrder.saveCustomerAddress.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.DeviceChecks;
import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import app.sync.AppUtils;

import com.bmobile.order.R;

import org.json.JSONObject;

public final class AddAddressDialog implements Runnable {
    public final Activity_CreateOrder activity;
    /**
     * Sent as addresstypecode. The value "2" selects the billing labels and any other value
     * selects the shipping ones; it is compared with addressType.equals, so a null value throws in
     * run.
     */
    public final String addressType;
    public final String action;

    @SuppressLint({"Range", "MissingInflatedId"})
    public final void run() {

        // One-element array so the save listener, an anonymous class, can record the checkbox
        // choice in a variable captured from run.
        boolean[] bool = new boolean[]{false};
        final AlertDialog.Builder builder1 = new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final View view_alertdialog = activity.getLayoutInflater().inflate(R.layout.activity_add_billingaddress, null);
        AlertDialog.Builder params = builder1;
        params.setView(view_alertdialog);
        // With cancelable set to false, the back key does not close the dialog; only the cancel
        // and toolbar handlers dismiss it.
        params.setCancelable(false);
        final AlertDialog alertDialog = ScreenUtils.showDialog(builder1, false);
        final CheckBox Checkselect = view_alertdialog.findViewById(R.id.Checkselect);
        final TextView tittle_address = view_alertdialog.findViewById(R.id.tittle_address);
        TextView header = view_alertdialog.findViewById(R.id.header);
        TextView tv_address = view_alertdialog.findViewById(R.id.tv_address);
        final AppCompatEditText et_address = view_alertdialog.findViewById(R.id.et_address);
        final AppCompatEditText et_country = view_alertdialog.findViewById(R.id.et_country);
        final AppCompatEditText et_state = view_alertdialog.findViewById(R.id.et_state);
        final AppCompatEditText et_city = view_alertdialog.findViewById(R.id.et_city);
        final AppCompatEditText et_postalzipcode = view_alertdialog.findViewById(R.id.et_postalzipcode);
        Toolbar toolbar = view_alertdialog.findViewById(R.id.toolbar);

        AppUtils.getInstance();
        AppUtils.hideKeyboard(activity);
        if (addressType.equals("2")) {
            tittle_address.setText("Add Billing Address");
            tv_address.setText("Add this Billing address to customer details");
            header.setText("Billing Address");
        } else {
            tittle_address.setText("Add Shipping Address");
            tv_address.setText("Add this Shipping address to customer details");
            header.setText("Shipping Address");
        }
        // Reset empties all five fields and unticks the checkbox, but leaves the dialog open.
        view_alertdialog.findViewById(R.id.reset_img).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                et_address.setText("");
                et_country.setText("");
                et_state.setText("");
                et_city.setText("");
                et_postalzipcode.setText("");
                Checkselect.setChecked(false);
            }
        });
        view_alertdialog.findViewById(R.id.btn_BillingSave).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppUtils.getInstance();
                AppUtils.hideKeyboard(activity);
                // Both checks must pass; when either fails, the press does nothing and no message
                // is shown.
                if (DeviceChecks.isNetworkConnected(activity) && DeviceChecks.isInternetAvailable(activity)) {
                    AppUtils.getInstance();
                    // Fields are checked in form order: address, country, state, city, postal
                    // code. The first empty one shows its message on the dialog's view and ends
                    // the press, so at most one message appears per press.
                    if (AppUtils.isEmpty(et_address)) {
                        AppUtils.getInstance();
                        AppUtils.showMessage(view_alertdialog, "Enter the Address!");
                        return;
                    }
                    AppUtils.getInstance();
                    if (AppUtils.isEmpty(et_country)) {
                        AppUtils.getInstance();
                        AppUtils.showMessage(view_alertdialog, "Enter the Country!");
                        return;
                    }
                    AppUtils.getInstance();
                    if (AppUtils.isEmpty(et_state)) {
                        AppUtils.getInstance();
                        AppUtils.showMessage(view_alertdialog, "Enter the State!");
                        return;
                    }
                    AppUtils.getInstance();
                    if (AppUtils.isEmpty(et_city)) {
                        AppUtils.getInstance();
                        AppUtils.showMessage(view_alertdialog, "Enter the City!");
                        return;
                    }
                    AppUtils.getInstance();
                    if (AppUtils.isEmpty(et_postalzipcode)) {
                        AppUtils.getInstance();
                        AppUtils.showMessage(view_alertdialog, "Enter the Postal Zip Code!");
                        return;
                    }
                    // Once set, bool[0] stays true for the rest of this dialog's life, even if the
                    // box is unticked before a later press.
                    if (Checkselect.isChecked()) {
                        bool[0] = true;
                    }
                    // The address text goes under "line2". checkdefaultbilladdress is put as true
                    // on every request, while the checkbox choice reaches saveCustomerAddress as a
                    // separate argument.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("customerid", activity.customerId);
                        jsonObject.put("line2", et_address.getText().toString());
                        jsonObject.put("country", et_country.getText().toString());
                        jsonObject.put("postalcode", et_postalzipcode.getText().toString());
                        jsonObject.put("state", et_state.getText().toString());
                        jsonObject.put("city", et_city.getText().toString());
                        jsonObject.put("addresstypecode", addressType);
                        jsonObject.put("httpstatus", "Add");
                        jsonObject.put("createdby", activity.userId);
                        jsonObject.put("createdon", activity.createdOn);
                        jsonObject.put("checkdefaultbilladdress", true);
                        // The field values are read again and passed alongside the JSON string, so
                        // the callee gets them without parsing it. The dialog is handed over and
                        // is not dismissed here.
                        Activity_CreateOrder.saveCustomerAddress(activity, jsonObject.toString(), alertDialog, bool[0], addressType, et_address.getText().toString(), et_country.getText().toString(), et_postalzipcode.getText().toString(), et_state.getText().toString(), et_city.getText().toString(), action);
                    } catch (Exception e) {
                        // JSONObject.put can throw JSONException. Any exception from this block,
                        // including one from saveCustomerAddress, is only printed, and the dialog
                        // stays open.
                        e.printStackTrace();
                    }
                }
            }
        });
        view_alertdialog.findViewById(R.id.btn_Cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Only constructor; it fixes action to "add".
     */
    public AddAddressDialog(Activity_CreateOrder activity, String addressType) {
        this.activity = activity;
        this.addressType = addressType;
        this.action = "add";
    }

}
