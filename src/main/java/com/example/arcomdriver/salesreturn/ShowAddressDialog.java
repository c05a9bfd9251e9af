/*
 * Builds and shows a full-screen, non-cancelable dialog for editing an existing billing or
 * shipping address, prefilled with the values given to the constructor. The Save button, labelled
 * Update, checks connectivity and then validates the five fields in turn. It then sends a JSON
 * update request through Activity_CreateSalesReturn.saveAddress, together with the dialog and the
 * entered texts. The reset icon, Cancel button and toolbar navigation are wired to separate
 * listener classes.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.sync.AppUtils;

import com.bmobile.order.R;

import org.json.JSONObject;

public final class ShowAddressDialog implements Runnable {
    public final Activity_CreateSalesReturn activity;
    public final String action;
    public final String addressType;
    public final String city;
    public final String country;
    public final String postalCode;
    public final String address;
    public final String state;

    /**
     * addressType "2" means billing and any other value means shipping; action is fixed to "edit"
     * for every instance.
     */
    public ShowAddressDialog(Activity_CreateSalesReturn activity, String addressType, String address, String country, String state, String city, String postalCode) {
        this.activity = activity;
        this.addressType = addressType;
        this.address = address;

        this.city = city;
        this.country = country;
        this.postalCode = postalCode;
        this.state = state;
        this.action = "edit";
    }

    @Override
    @SuppressLint("Range")
    public final void run() {
        // Set to true only just before saveAddress is called, so the value passed is always true;
        // nothing resets it, so it stays true after the first save.
        boolean[] checkAddress = {false}; // Array to mimic mutable state in Java

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = activity.getLayoutInflater().inflate(R.layout.activity_add_billingaddress, null);
        builder.setView(view);
        // Back presses do not close the dialog; closing is left to the listeners attached below.
        builder.setCancelable(false);
        AlertDialog dialog = androidx.activity.ScreenUtils.showDialog(builder, false);

        AppCompatButton btnBillingSave = view.findViewById(R.id.btn_BillingSave);
        AppCompatTextView addressTittle = view.findViewById(R.id.tittle_address);
        AppCompatTextView editHeader = view.findViewById(R.id.header);
        AppCompatTextView address_textview = view.findViewById(R.id.tv_address);
        AppCompatEditText edit_address = view.findViewById(R.id.et_address);
        AppCompatEditText edit_country = view.findViewById(R.id.et_country);
        AppCompatEditText edit_state = view.findViewById(R.id.et_state);
        AppCompatEditText edit_city = view.findViewById(R.id.et_city);
        AppCompatEditText edit_postalCode = view.findViewById(R.id.et_postalzipcode);
        CheckBox checkselect = view.findViewById(R.id.Checkselect);
        Toolbar toolbar = view.findViewById(R.id.toolbar);

        // The keyboard is hidden here before the fields are filled, and again on each Save click.
        AppUtils.getInstance().hideKeyboard(activity);
        btnBillingSave.setText("Update");
        // The checkbox and header of the shared layout are hidden, and Save is relabelled Update.
        checkselect.setVisibility(View.GONE);
        editHeader.setVisibility(View.GONE);

        // Only "2" gives billing titles; "1", an empty string or any other value shows the
        // shipping titles, and a null addressType would throw here.
        if (addressType.equals("2")) {
            addressTittle.setText("Update Billing Address");
            address_textview.setText("Billing Address");
        } else {
            addressTittle.setText("Update Shipping Address");
            address_textview.setText("Shipping Address");
        }

        edit_address.setText(address);
        edit_country.setText(country);
        edit_state.setText(state);
        edit_city.setText(city);
        edit_postalCode.setText(postalCode);

        // Same view as btnBillingSave, looked up again by id.
        view.findViewById(R.id.btn_BillingSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppUtils utils = AppUtils.getInstance();
                Activity_CreateSalesReturn activity = ShowAddressDialog.this.activity;
                String type = addressType;
                utils.hideKeyboard(activity);

                Activity_CreateSalesReturn validateActivity = ShowAddressDialog.this.activity;
                // Without a connection the click does nothing further: no validation, no message
                // and no request.
                if (androidx.activity.DeviceChecks.isNetworkConnected(validateActivity) && androidx.activity.DeviceChecks.isInternetAvailable(validateActivity)) {
                    String message = null;
                    AppUtils utilsInstance = AppUtils.getInstance();
                    // Fields are checked in screen order and only the first empty one is reported;
                    // for example, a blank state and city give just Enter the State!
                    if (utilsInstance.isEmpty(edit_address)) {
                        message = "Enter the Address!";
                        AppUtils.getInstance().showMessage(view, message);
                    } else {
                        if (AppUtils.getInstance().isEmpty(edit_country)) {
                            message = "Enter the Country!";
                            AppUtils.getInstance().showMessage(view, message);
                        } else {
                            if (AppUtils.getInstance().isEmpty(edit_state)) {
                                message = "Enter the State!";
                                AppUtils.getInstance().showMessage(view, message);
                            } else {
                                if (AppUtils.getInstance().isEmpty(edit_city)) {
                                    message = "Enter the City!";
                                    AppUtils.getInstance().showMessage(view, message);
                                } else {
                                    if (AppUtils.getInstance().isEmpty(edit_postalCode)) {
                                        message = "Enter the Postal Zip Code!";
                                        AppUtils.getInstance().showMessage(view, message);
                                    } else {
                                        checkAddress[0] = true;
                                        JSONObject jsonRequest = new JSONObject();
                                        // Billing ("2") updates billingAddressId and any other
                                        // type updates shippingAddressId, both read from the
                                        // activity at click time.
                                        String addressId = type.equals("2") ?
                                                validateActivity.billingAddressId : validateActivity.shippingAddressId;

                                        try {
                                            jsonRequest.put("addressmainid", addressId);
                                            jsonRequest.put("customerid", validateActivity.customerId);
                                            // The address text is sent under the line2 key;
                                            // httpstatus Update and checkdefaultbilladdress true
                                            // are sent on every save.
                                            jsonRequest.put("line2", edit_address.getText().toString());
                                            jsonRequest.put("country", edit_country.getText().toString());
                                            jsonRequest.put("postalcode", edit_postalCode.getText().toString());
                                            jsonRequest.put("state", edit_state.getText().toString());
                                            jsonRequest.put("city", edit_city.getText().toString());
                                            jsonRequest.put("addresstypecode", type);
                                            jsonRequest.put("httpstatus", "Update");
                                            jsonRequest.put("modifiedby", validateActivity.userId);
                                            jsonRequest.put("modifiedon", validateActivity.modifiedOn);
                                            jsonRequest.put("checkdefaultbilladdress", true);

                                            // This listener never closes the dialog itself; it
                                            // passes the dialog to saveAddress with the same field
                                            // texts that went into the JSON, plus the type and the
                                            // edit action.
                                            Activity_CreateSalesReturn.saveAddress(ShowAddressDialog.this.activity,
                                                    jsonRequest.toString(),
                                                    dialog,
                                                    checkAddress[0],
                                                    ShowAddressDialog.this.addressType,
                                                    edit_address.getText().toString(),
                                                    edit_country.getText().toString(),
                                                    edit_postalCode.getText().toString(),
                                                    edit_state.getText().toString(),
                                                    edit_city.getText().toString(),
                                                    ShowAddressDialog.this.action
                                            );
                                        } catch (Exception e) {
                                            // Any exception from building the JSON or from
                                            // saveAddress is only printed, so the user sees no
                                            // message.
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // Argument order matches ResetAddressFieldsListener's constructor: address, country,
        // state, city, postal code.
        view.findViewById(R.id.reset_img).setOnClickListener(new ResetAddressFieldsListener(
                edit_address, edit_country, edit_state, edit_city, edit_postalCode));

        view.findViewById(R.id.btn_Cancel).setOnClickListener(new CancelDialogListener(dialog));

        // Toolbar navigation dismisses the dialog without saving.
        toolbar.setNavigationOnClickListener(new DismissOnNavigateListener(dialog));
    }
}
