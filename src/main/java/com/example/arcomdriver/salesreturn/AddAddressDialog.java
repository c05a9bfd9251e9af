/*
 * Shows a full-screen, non-cancelable form for entering a new billing or shipping address for the
 * sales return's selected customer, then passes the validated fields to
 * Activity_UpdateSalesReturn.saveAddress. run inflates the layout, shows the dialog, sets its
 * labels from addressType, and wires four controls. Reset clears the five inputs, save validates
 * them and builds a JSON payload, and cancel and the toolbar's navigation icon both dismiss the
 * dialog. The dialog instance returned when it is shown is shared with the save and close
 * listeners so each can close it.
 */
package com.example.arcomdriver.salesreturn;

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
    /**
     * Set to "add" by the only constructor and forwarded as the last saveAddress argument.
     */
    public final String action;
    /**
     * "2" selects the billing labels, and any other value selects shipping. It must be non-null
     * because run calls equals on it, and it is also sent as addresstypecode.
     */
    public final String addressType;

    /**
     * Supplies the inflater, the context for the keyboard and network checks, and the customer id
     * and creation fields copied into the payload.
     */
    public final Activity_UpdateSalesReturn activity;

    public AddAddressDialog(Activity_UpdateSalesReturn updateSalesReturn, String addType) {
        this.activity = updateSalesReturn;
        this.addressType = addType;
        this.action = "add";
    }

    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public void run() {
        // A one-element array lets the anonymous save listener record the checkbox result, since a
        // plain local would have to be effectively final. It starts false and is only ever set to
        // true.
        final boolean[] value = {false};
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.activity_add_billingaddress, null);

        // custom content view, dialog not cancelable
        AlertDialog.Builder params = alertdialog;
        params.setView(dialogView);
        params.setCancelable(false);
        // The dialog is shown before its views are looked up, and the listeners below receive this
        // instance so they can dismiss it.
        AlertDialog dialogBuilder = ScreenUtils.showDialog(alertdialog, false);

        CheckBox checkBox = dialogView.findViewById(R.id.Checkselect);
        TextView title_textview = dialogView.findViewById(R.id.tittle_address);
        TextView header = dialogView.findViewById(R.id.header);
        TextView tv_address = dialogView.findViewById(R.id.tv_address);
        AppCompatEditText et_address = dialogView.findViewById(R.id.et_address);
        AppCompatEditText et_country = dialogView.findViewById(R.id.et_country);
        AppCompatEditText et_state = dialogView.findViewById(R.id.et_state);
        AppCompatEditText et_city = dialogView.findViewById(R.id.et_city);
        Toolbar toolbar = dialogView.findViewById(R.id.toolbar);
        AppCompatEditText et_postalzipcode = dialogView.findViewById(R.id.et_postalzipcode);

        AppUtils.getInstance().hideKeyboard(activity);

        // The default covers the billing case and the else branch overrides it, so the header text
        // also follows addressType.
        String type = "Billing Address";
        if (addressType.equals("2")) {
            title_textview.setText("Add Billing Address");
            tv_address.setText("Add this Billing address to customer details");
        } else {
            title_textview.setText("Add Shipping Address");
            tv_address.setText("Add this Shipping address to customer details");
            type = "Shipping Address";
        }

        header.setText(type);

        dialogView.findViewById(R.id.reset_img).setOnClickListener(new ClearFieldsListener(et_address, et_country, et_state, et_city, et_postalzipcode));
        dialogView.findViewById(R.id.btn_BillingSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before validation so a field error message is not covered
                // by it.
                AppUtils.getInstance().hideKeyboard(activity);
                // proceed only when the network is available
                if (DeviceChecks.isNetworkConnected(activity) && DeviceChecks.isInternetAvailable(activity)) {
                    // Fields are checked in a fixed order (address, country, state, city, postal
                    // code) and only the first empty one is reported. For example, a form missing
                    // both country and city shows only the country message.
                    if (AppUtils.getInstance().isEmpty(et_address)) {
                        AppUtils.getInstance().showMessage(dialogView, "Enter the Address!");
                    } else {
                        if (AppUtils.getInstance().isEmpty(et_country)) {
                            AppUtils.getInstance().showMessage(dialogView, "Enter the Country!");
                        } else {
                            if (AppUtils.getInstance().isEmpty(et_state)) {
                                AppUtils.getInstance().showMessage(dialogView, "Enter the State!");
                            } else {
                                if (AppUtils.getInstance().isEmpty(et_city)) {
                                    AppUtils.getInstance().showMessage(dialogView, "Enter the City!");
                                } else {
                                    if (AppUtils.getInstance().isEmpty(et_postalzipcode)) {
                                        AppUtils.getInstance().showMessage(dialogView, "Enter the Postal Zip Code!");
                                    } else {
                                        // The checkbox is read only at save time. Its state
                                        // reaches saveAddress as value[0] rather than through the
                                        // JSON.
                                        if (checkBox.isChecked()) {
                                            value[0] = true;
                                        }
                                        // The street text goes under line2.
                                        // checkdefaultbilladdress is the literal true, and the
                                        // address type is repeated as addresstypecode.
                                        JSONObject parent = new JSONObject();
                                        try {
                                            parent.put("customerid", activity.selectedCustomerId);
                                            parent.put("line2", et_address.getText().toString());
                                            parent.put("country", et_country.getText().toString());
                                            parent.put("postalcode", et_postalzipcode.getText().toString());
                                            parent.put("state", et_state.getText().toString());
                                            parent.put("city", et_city.getText().toString());
                                            parent.put("addresstypecode", addressType);
                                            parent.put("httpstatus", "Add");
                                            parent.put("createdby", activity.createdBy);
                                            parent.put("createdon", activity.createdOn);
                                            parent.put("checkdefaultbilladdress", true);

                                            // Besides the JSON string, saveAddress receives the
                                            // dialog, the checkbox flag, the type code, each
                                            // field's text and action. The texts are read again
                                            // from the fields and match the payload because
                                            // nothing runs between the two reads.
                                            Activity_UpdateSalesReturn.saveAddress(activity, parent.toString(), dialogBuilder, value[0], addressType, et_address.getText().toString(), et_country.getText().toString(), et_postalzipcode.getText().toString(), et_state.getText().toString(), et_city.getText().toString(), action);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // Cancel and the toolbar's navigation icon both only dismiss the dialog, so nothing
        // entered is saved.
        dialogView.findViewById(R.id.btn_Cancel).setOnClickListener(new CancelClickListener(dialogBuilder));

        toolbar.setNavigationOnClickListener(new NavigateBackListener(dialogBuilder));
    }
}
