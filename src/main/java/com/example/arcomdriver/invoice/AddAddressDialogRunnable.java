/*
 * Shows a full-screen form for entering a new billing or shipping address on the invoice screen
 * and submits it through Activity_GenerateInvoice.saveAddress. Run builds the dialog, labels it
 * from addressType, and wires four controls: Reset clears the form, Save validates and submits,
 * and Cancel and the toolbar back icon dismiss it. Save checks connectivity first, then each field
 * in turn. Only when all five fields are filled does it build a JSON payload and pass it to
 * saveAddress, together with the raw field values, the dialog and the mode. Each run inflates its
 * own view, so every call produces an independent dialog.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.sync.AppUtils;

import com.bmobile.order.R;

import org.json.JSONObject;

public final class AddAddressDialogRunnable implements Runnable {
    /**
     * Always "add", set by the constructor and passed unchanged to saveAddress.
     */
    public final String mode;
    public final Activity_GenerateInvoice activity;
    public final String addressType;

    // A method to add a new address (either Billing or Shipping)
    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public void run() {

        // A one-element array, so the anonymous Save listener can record whether the default
        // checkbox was ticked; that listener can only capture effectively final locals.
        final boolean[] hasDefaultValue = {false};

        // Create a custom dialog for adding an address
        final AlertDialog.Builder alert = new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.activity_add_billingaddress, null);
        alert.setView(dialogView);
        // Not cancelable, so the back key and outside taps leave the dialog open; only the Cancel
        // button and the toolbar navigation icon dismiss it.
        alert.setCancelable(false);
        final AlertDialog alertDialog = androidx.activity.ScreenUtils.showDialog(alert, false);

        // Initialize UI elements in the dialog
        Toolbar toolbar = dialogView.findViewById(R.id.toolbar);
        CheckBox checkSelected = dialogView.findViewById(R.id.Checkselect);
        AppCompatTextView tvAddress = dialogView.findViewById(R.id.tittle_address);
        AppCompatTextView tvheader = dialogView.findViewById(R.id.header);
        AppCompatTextView tvname = dialogView.findViewById(R.id.tv_address);
        AppCompatEditText etAddress = dialogView.findViewById(R.id.et_address);
        AppCompatEditText etCountry = dialogView.findViewById(R.id.et_country);
        AppCompatEditText etState = dialogView.findViewById(R.id.et_state);
        AppCompatEditText etCity = dialogView.findViewById(R.id.et_city);
        AppCompatEditText etPostalcode = dialogView.findViewById(R.id.et_postalzipcode);

        // Hides any keyboard left open by the invoice screen before the form appears.
        AppUtils.getInstance().hideKeyboard(activity);

        // Set appropriate text based on the address type (Billing or Shipping)
        if (addressType.equals("2")) {
            // Type "2" gets the billing labels; any other value, including "1", falls to the
            // shipping labels in the else branch.
            tvAddress.setText("Add Billing Address");
            tvname.setText("Add this Billing address to customer details");
            tvheader.setText("Billing Address");
        } else {
            tvAddress.setText("Add Shipping Address");
            tvname.setText("Add this Shipping address to customer details");
            tvheader.setText("Shipping Address");
        }

        // Reset button click listener to clear all input fields
        View resetBtn = dialogView.findViewById(R.id.reset_img);
        // Reset clears all five fields and unticks the default checkbox, returning the form to how
        // it opened.
        resetBtn.setOnClickListener(new ResetAddressFormListener(etAddress, etCountry, etState, etCity, etPostalcode, checkSelected));

        // Handle Save button click
        View btnSave = dialogView.findViewById(R.id.btn_BillingSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.getInstance().hideKeyboard(activity);
                // When either connectivity check fails, the click ends here silently: no message
                // is shown and nothing is sent.
                if (androidx.activity.DeviceChecks.isNetworkConnected(activity) && androidx.activity.DeviceChecks.isInternetAvailable(activity)) {
                    // Fields are checked in display order and only the first empty one is
                    // reported; for example, with the address filled but country and city empty,
                    // only "Enter the Country!" is shown and nothing is sent.
                    if (!AppUtils.getInstance().isEmpty(etAddress)) {
                        if (!AppUtils.getInstance().isEmpty(etCountry)) {
                            if (!AppUtils.getInstance().isEmpty(etState)) {
                                if (!AppUtils.getInstance().isEmpty(etCity)) {
                                    if (!AppUtils.getInstance().isEmpty(etPostalcode)) {
                                        // The checkbox is read when Save is pressed, not when it
                                        // is toggled.
                                        if (checkSelected.isChecked()) {
                                            hasDefaultValue[0] = true;
                                        }
                                        try {
                                            JSONObject obj = new JSONObject();
                                            // customerId, userId and currentDate are read from the
                                            // activity at click time, so they reflect its state
                                            // when Save is pressed.
                                            obj.put("customerid", activity.customerId);
                                            obj.put("line2", etAddress.getText().toString());
                                            obj.put("country", etCountry.getText().toString());
                                            obj.put("postalcode", etPostalcode.getText().toString());
                                            obj.put("state", etState.getText().toString());
                                            obj.put("city", etCity.getText().toString());
                                            obj.put("addresstypecode", addressType);
                                            obj.put("httpstatus", "Add");
                                            obj.put("createdby", activity.userId);
                                            obj.put("createdon", activity.currentDate);
                                            // Sent as true for every added address, billing or
                                            // shipping; whether this address should become the
                                            // default travels separately as the hasDefaultValue
                                            // argument.
                                            obj.put("checkdefaultbilladdress", true);

                                            // Call method to add the address in the activity
                                            Activity_GenerateInvoice.saveAddress(activity,
                                                    obj.toString(),
                                                    alertDialog,
                                                    hasDefaultValue[0],
                                                    addressType,
                                                    etAddress.getText().toString(),
                                                    etCountry.getText().toString(),
                                                    etPostalcode.getText().toString(),
                                                    etState.getText().toString(),
                                                    etCity.getText().toString(),
                                                    mode);
                                        } catch (Exception e) {
                                            // Any exception from building the JSON or from
                                            // saveAddress is only printed; no message reaches the
                                            // user.
                                            e.printStackTrace();
                                        }
                                    } else {
                                        AppUtils.getInstance().showMessage(dialogView, "Enter the Postal Zip Code!");
                                    }
                                } else {
                                    AppUtils.getInstance().showMessage(dialogView, "Enter the City!");
                                }
                            } else {
                                AppUtils.getInstance().showMessage(dialogView, "Enter the State!");
                            }
                        } else {
                            AppUtils.getInstance().showMessage(dialogView, "Enter the Country!");
                        }
                    } else {
                        AppUtils.getInstance().showMessage(dialogView, "Enter the Address!");
                    }
                }
            }
        });

        // Handle Cancel button click
        View btncancel = dialogView.findViewById(R.id.btn_Cancel);
        // Cancel and the back icon use separate listener classes, but both just dismiss this
        // dialog and discard the typed values.
        btncancel.setOnClickListener(new CancelDialogListener(alertDialog));

        // Close dialog on back icon click
        toolbar.setNavigationOnClickListener(new NavigationBackListener(alertDialog));
    }

    public AddAddressDialogRunnable(Activity_GenerateInvoice activity, String addressType) {
        this.activity = activity;
        this.addressType = addressType;
        // The mode is fixed here rather than passed in, so this runnable only ever submits "add";
        // UpdateAddressDialogRunnable fixes its own to "edit".
        this.mode = "add";
    }
}
